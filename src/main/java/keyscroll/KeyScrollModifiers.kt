/*
 * Attaches a KeyScrollHandler as a preview key listener, so held D-pad up/down keys scroll the
 * state before focused children see them. The remembered atomic holders keep the fling mode,
 * direction and jobs across recompositions, while a new handler is built around them each time.
 */
package keyscroll

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalDensity
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * resolveVerticalLanding gets the last vertical direction, -1 or +1, each time a vertical fling
 * stops; shouldHaltForward returning true stops or refuses downward scrolling.
 */
fun Modifier.keyScrollable(
    scrollableState: ScrollableState,
    resolveVerticalLanding : (Int)->Unit,
    onFastScrollingChanged : (Boolean)->Unit = { /* Nothing */ },
    shouldHaltForward : ()->Boolean = { false },
): Modifier = composed {

        val density = LocalDensity.current
        val scope = rememberCoroutineScope()

        // Use atomic holders for immediate responses
        val pendingMode = remember { AtomicReference(HandleEventTask.None) }
        val pendingDirection = remember { AtomicInteger(0) }
        val flingJob = remember { AtomicReference<Job?>() }
        val fastScrolling = remember { AtomicReference(false) }
        val repeatJob = remember { AtomicReference<Job?>() }

        KeyScrollHandler(
            pendingMode, pendingDirection,
            flingJob, scrollableState, shouldHaltForward, density, scope, repeatJob,
            resolveVerticalLanding,
            fastScrolling, onFastScrollingChanged
        ).let { Modifier.onPreviewKeyEvent(it) }
}
