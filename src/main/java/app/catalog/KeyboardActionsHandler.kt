/*
 * Handles a keyboard action by clearing focusedState, hiding the software keyboard when a
 * controller was given, then requesting focus on focusRequester. Both mode branches run the same
 * steps, so mode does not change the outcome.
 */
package app.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionsHandler(
    private val onDone: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester,
    private val focusedState: MutableState<Boolean>,
    private val mode: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(`$receiver`: KeyboardActionScope) {
        when (mode) {
            0 -> {
                focusedState.value = false
                // A null controller skips only the hide step; the focus request still runs.
                if (onDone != null) onDone.hide()
                focusRequester.requestFocus()
            }

            else -> {
                focusedState.value = false
                if (onDone != null) onDone.hide()
                focusRequester.requestFocus()
            }
        }
    }
}
