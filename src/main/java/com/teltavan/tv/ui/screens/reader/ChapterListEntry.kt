package com.teltavan.tv.ui.screens.reader

/** Uniform summary of a chapter for the chapter list. */
data class ChapterListEntry(
    val id: String,
    val label: String,
    val sub: String,
    val index: Int,
)
