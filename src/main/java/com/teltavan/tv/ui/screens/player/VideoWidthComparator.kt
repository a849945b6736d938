/*
 * Defers to the previous comparator and uses width only to break its ties, widest first.
 */
package com.teltavan.tv.ui.screens.player

import kotlin.comparisons.compareValues

class VideoWidthComparator(private val previous: Comparator<VideoTrackInfo>) : Comparator<VideoTrackInfo> {
    override fun compare(a: VideoTrackInfo, b: VideoTrackInfo): Int {
        val c = previous.compare(a, b)
        if (c != 0) return c
        // b is compared before a, so 1920 against 1280 returns negative, and a null width counts
        // as 0.
        return compareValues(b.width ?: 0, a.width ?: 0)
    }
}
