package helpers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** The outlined focus setter of app.ui3.StateSetterCallback's onFocusChanged callbacks. */
object ComposeHelpers {
    // The state a focus change writes: whether the node itself is focused (kind 4 writes hasFocus as well, in line).
    @JvmStatic
    fun updateFocusState(focusState: FocusState, state: MutableState<Any?>) {
        state.value = focusState.isFocused
    }
}
