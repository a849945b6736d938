package app.animation

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

/* Compose's scroll animation under the object name that its callers use (NAMES.md). */
object ServiceHelper {
    suspend fun animateScrollBy(state: ScrollableState, value: Float): Float = state.animateScrollBy(value)
}
