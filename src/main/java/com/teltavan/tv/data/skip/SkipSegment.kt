/*
 * Holds one skippable playback span in milliseconds, with its type and source.
 */
package com.teltavan.tv.data.skip

data class SkipSegment(
    val type: SkipType,
    val startMs: Long,
    val endMs: Long,
    val source: String
)
