/*
 * Immutable subtitle entry: display start and end times with its text.
 */
package com.teltavan.tv.data.subtitle

data class SubtitleCue(val startMs: Long, val endMs: Long, val text: String)
