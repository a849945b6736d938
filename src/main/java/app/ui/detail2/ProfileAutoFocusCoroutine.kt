/*
 * Tries to move focus to a requester when the screen opens, unless something else already owns or
 * is about to claim focus.
 */
package app.ui.detail2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ProfileAutoFocusCoroutine(
    private val skipAutoFocus: Boolean,
    private val focusScopeRequested: MutableState<Boolean>,
    private val pendingRecommendation: MutableState<RecommendationSource?>,
    private val pendingSelection: MutableState<String?>,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Focus that was already requested, a pending recommendation, a pending selection or the
        // skip flag each cancel auto-focus completely.
        if (focusScopeRequested.value ||
            pendingRecommendation.value != null ||
            pendingSelection.value != null ||
            skipAutoFocus
        ) {
            return
        }
        // Up to three attempts while focus has not been taken yet.
        repeat(3) {
            // The flag is checked again before each attempt, so a later attempt is skipped once
            // focus was taken. Attempts are 80 ms apart.
            if (!focusScopeRequested.value) {
                requestFocusAfterFrames(2, focusRequester)
                delay(80L)
            }
        }
    }
}
