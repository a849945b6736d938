package app.player

import androidx.compose.runtime.MutableState

// A flag's state set, under the R8-merged holders' names the player's lambdas call it by
// (OptionSelectAction: StateUtils.setFlag, the overlay shown once an option is picked; SetFlagAction: ProviderId.resetState).

object StateUtils {
    fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** The same on a state typed loosely (SubtitleStyleFocusAction: the style rail shown). */
    @Suppress("UNCHECKED_CAST")
    fun setBoolean(state: MutableState<*>, value: Boolean) { (state as MutableState<Boolean>).value = value }
}

object ProviderId {
    fun resetState(state: MutableState<Boolean>) { state.value = false }
}
