package y

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

/** ScrollableState.scrollBy as code in compiled form calls it (CardResetCoroutine: y.u1_2.c(state, delta)). */
object u1_2 {
    suspend fun c(state: ScrollableState, value: Float): Float = state.scrollBy(value)
}
