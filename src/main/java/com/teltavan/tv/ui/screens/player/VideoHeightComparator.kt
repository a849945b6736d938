/*
 * Orders video tracks by height, tallest first, with a missing height counted as 0.
 */
package com.teltavan.tv.ui.screens.player

import kotlin.comparisons.compareValues

class VideoHeightComparator : Comparator<VideoTrackInfo> {
    override fun compare(a: VideoTrackInfo, b: VideoTrackInfo) =
        compareValues(b.height ?: 0, a.height ?: 0)
}
