/*
 * A layout callback that requests focus on callback at most once for each shared flagState. It
 * acts only when shouldRun is true and suppressed is false, and later layout passes see the flag
 * already set and skip the request.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates

class OneShotAction(
    private val shouldRun: Boolean,
    private val suppressed: Boolean,
    animatedVisibilityScope: AnimatedVisibilityScope,
    private val flagState: MutableState<Boolean>,
    private val callback: z1.x_2
) : (LayoutCoordinates) -> Unit {
    override fun invoke(event: LayoutCoordinates) {
        if (shouldRun && !suppressed) {
            var consumed by flagState
            if (!consumed) {
                // The flag is set before the request, so the action still counts as used even when
                // requestFocus throws.
                consumed = true
                runCatching { callback.requestFocus() }
            }
        }
    }
}
