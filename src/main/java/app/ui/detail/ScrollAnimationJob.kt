/*
 * Runs one scroll animation on a ScrollState, chosen by variant: relative animated scrolls through
 * ServiceHelper.animateScrollBy for variants 0, 1 and 6 onward, and for variants 2 to 5 absolute
 * animateScrollTo targets 260 px from the current value, clamped into range.
 */
package app.ui.detail

import app.animation.ServiceHelper
import app.scroll.ScrollState
import kotlinx.coroutines.CoroutineScope

// Scrolls by a fixed offset (variants 0, 1, 6-9) or jumps 260 px towards either end (variants 2-5).
class ScrollAnimationJob(
    val scroller: ScrollState,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> ServiceHelper.animateScrollBy(scroller, 160.0f)
            1 -> ServiceHelper.animateScrollBy(scroller, -160.0f)
            // The target is capped at maxValue: value 900 with maxValue 1000 targets 1000, not
            // 1160.
            2 -> scroller.animateScrollTo((scroller.value + 260).coerceAtMost(scroller.maxValue))
            // The target has a floor of 0, so value 100 targets 0.
            3 -> scroller.animateScrollTo((scroller.value - 260).coerceAtLeast(0))
            4 -> scroller.animateScrollTo((scroller.value + 260).coerceAtMost(scroller.maxValue))
            5 -> scroller.animateScrollTo((scroller.value - 260).coerceAtLeast(0))
            6 -> ServiceHelper.animateScrollBy(scroller, 100.0f)
            7 -> ServiceHelper.animateScrollBy(scroller, -100.0f)
            8 -> ServiceHelper.animateScrollBy(scroller, 160.0f)
            else -> ServiceHelper.animateScrollBy(scroller, -160.0f)
        }
    }
}
