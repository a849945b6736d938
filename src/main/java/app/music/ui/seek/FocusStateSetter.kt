package app.music.ui.seek

import androidx.compose.ui.focus.FocusState
import app.music.ui.l1_2

/** Keeps whether the seek bar has focus in [flag] (its look and its "Seek" hint follow it). */
class FocusStateSetter(private val flag: l1_2, private val kind: Int) : Function1<FocusState, Unit> {
    override fun invoke(state: FocusState) {
        flag.value = state.isFocused
    }
}
