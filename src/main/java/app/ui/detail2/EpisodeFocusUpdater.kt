/*
 * Mirrors a card's focus into focusedState, and when the card gains focus while neither locked nor
 * shown, records its index in indexState.
 */
package app.ui.detail2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class EpisodeFocusUpdater(
    private val locked: Boolean,
    private val index: Int,
    private val focusedState: MutableState<Boolean>,
    private val shownState: MutableState<Boolean>,
    private val indexState: MutableState<Int>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        val isFocused = focusState.isFocused
        focusedState.value = isFocused
        if (isFocused && !locked && !shownState.value) {
            indexState.value = index
        }
    }
}
