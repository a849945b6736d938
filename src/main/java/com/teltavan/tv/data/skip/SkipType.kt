package com.teltavan.tv.data.skip

/** The kinds of skippable stretch the segment service knows. */
enum class SkipType { INTRO, RECAP, OUTRO }
