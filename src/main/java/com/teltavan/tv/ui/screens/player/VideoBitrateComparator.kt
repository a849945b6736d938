/*
 * Defers to the previous comparator and uses bitrate only to break its ties, highest first.
 */
package com.teltavan.tv.ui.screens.player

import kotlin.comparisons.compareValues

class VideoBitrateComparator(private val previous: Comparator<VideoTrackInfo>) : Comparator<VideoTrackInfo> {
    override fun compare(a: VideoTrackInfo, b: VideoTrackInfo): Int {
        val c = previous.compare(a, b)
        if (c != 0) return c
        // Operands are swapped, so 5000 against 3000 returns negative, and a null bitrate counts
        // as 0.
        return compareValues(b.bitrate ?: 0, a.bitrate ?: 0)
    }
}
