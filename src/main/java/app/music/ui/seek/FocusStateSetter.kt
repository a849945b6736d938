package app.music.ui.seek

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.MutableState

/** Keeps whether the seek bar has focus in [flag] (its look and its "Seek" hint follow it). */
class FocusStateSetter(private val flag: MutableState<Any?>, private val kind: Int) : Function1<FocusState, Unit> {
    override fun invoke(state: FocusState) {
        flag.value = state.isFocused
    }
}
