package app.player

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

/**
 * Computes the view scale required to achieve [mode] given the container's
 * [containerAR] (width ÷ height) and the video's [videoAR] (width ÷ height).
 *
 * Returns a pair (scaleX, scaleY) to be applied directly to the view.
 * A non-positive [containerAR] always yields 1×1; the ratio-based modes also
 * yield 1×1 when [videoAR] is missing or non-positive.
 *
 * Logic:
 *  - FIT (0): 1×1
 *  - FILL (1): uniform scale by the larger aspect ratio divided by the smaller one
 *  - STRETCH (2): scale only one axis so the container matches the video aspect ratio
 *  - ZOOM_115 (3): 1.15× both axes
 *  - ZOOM_133 (4): 1.33× both axes
 *  - HORIZONTAL_FIT (5): uniform videoAR / containerAR when the video is wider
 *      than the container, otherwise 1×1
 *  - HORIZONTAL_FILL (6): uniform containerAR / videoAR when the video is
 *      narrower than the container, otherwise 1×1
 */
internal fun computeZoomScale(
    mode: AspectMode,
    containerAR: Float,
    videoAR: Float?,
): AspectScale {
    val videoArValid = videoAR?.takeIf { it > 0f }
    // Checked before the mode, so even the fixed zooms fall back to 1×1 when the container has no
    // usable size yet.
    if (containerAR <= 0f) return AspectScale(1f, 1f)

    return when (mode) {
        AspectMode.FIT -> AspectScale(1f, 1f)
        AspectMode.ZOOM_115 -> AspectScale(1.15f, 1.15f)
        AspectMode.ZOOM_133 -> AspectScale(1.33f, 1.33f)
        AspectMode.STRETCH -> {
            if (videoArValid == null) return AspectScale(1f, 1f)
            // Only one axis is stretched. A 2.39 video in a 16:9 (1.778) container gives scaleY ≈
            // 1.344 with scaleX left at 1.
            if (videoArValid > containerAR) {
                AspectScale(1f, videoArValid / containerAR)
            } else {
                AspectScale(containerAR / videoArValid, 1f)
            }
        }
        AspectMode.FILL -> {
            if (videoArValid == null) return AspectScale(1f, 1f)
            val fitHeight = videoArValid > containerAR
            // Example: a 2.39 video in a 1.778 container gives 2.39 / 1.778 ≈ 1.344 on both axes.
            // The result is never below 1.
            val scale = if (fitHeight) videoArValid / containerAR else containerAR / videoArValid
            AspectScale(scale, scale)
        }
        AspectMode.HORIZONTAL_FIT -> {
            if (videoArValid == null) return AspectScale(1f, 1f)
            if (videoArValid > containerAR) {
                val scale = videoArValid / containerAR
                AspectScale(scale, scale)
            } else {
                AspectScale(1f, 1f)
            }
        }
        AspectMode.HORIZONTAL_FILL -> {
            if (videoArValid == null) return AspectScale(1f, 1f)
            // A 4:3 (1.333) video in a 1.778 container gives 1.778 / 1.333 ≈ 1.333 on both axes.
            if (videoArValid < containerAR) {
                val scale = containerAR / videoArValid
                AspectScale(scale, scale)
            } else {
                AspectScale(1f, 1f)
            }
        }
    }
}

/** Reset both scale and translation on the view, setting pivots to center. */
internal fun View.resetTransform() {
    scaleX = 1f; scaleY = 1f
    translationX = 0f; translationY = 0f
    // Pivots only move once the view has been measured. Before that the previous pivot stays.
    if (width > 0) pivotX = width / 2f
    if (height > 0) pivotY = height / 2f
}

/** Walk the PlayerView tree to find the actual video SurfaceView / TextureView. */
internal fun View.findVideoView(): View? {
    // Depth-first in child order, so the first surface found wins, including this view itself.
    if (this is SurfaceView) return this
    if (this is TextureView) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val found = getChildAt(i).findVideoView()
            if (found != null) return found
        }
    }
    return null
}

/** Next mode in cycle (wraps around). */
internal fun AspectMode.next(): AspectMode {
    val idx = AspectMode.entries.indexOf(this)
    // The cycle follows the enum declaration order, and the last entry wraps to the first.
    return AspectMode.entries[(idx + 1) % AspectMode.entries.size]
}

/** Label of [mode], resolved through [getString]. */
internal fun modeName(mode: AspectMode, getString: (Int) -> String): String = getString(mode.labelRes)
