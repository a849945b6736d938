package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * A chip row's focus lambda (SubtitleOptionItems, kind 1): the chip that takes focus records its index, the
 * requester list's index, so the row can give focus back to it. [rowState] is the row's other state, which
 * the chips hand on unread.
 */
class FocusIndexTracker(
    private val index: Int,
    private val focusedIndexState: MutableState<Any?>,
    private val rowState: MutableState<Any?>,
    private val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused && focusedIndexState.value != index) focusedIndexState.value = index
    }
}
