/*
 * Mirrors an ActivePlaybackSession's isFocused value into flagState and acts only on a change to
 * true. On that change onActivated runs first, then onResult receives the LayoutCoordinates held
 * in resultState if both are present. Both mode branches run identical steps.
 */
package app.settings

import app.component.ActivePlaybackSession
import app.component.ComponentState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableState
// Tracks the state's flag; when it turns on, runs the callback and passes on the stored event.
class StateChangeHandler2(val onActivated: Function0<Unit>, val flagState: MutableState<Boolean>, val resultState: MutableState<LayoutCoordinates?>, val onResult: Function1<LayoutCoordinates, Unit>?, val mode: Int) : Function1<ComponentState, Unit> {
    override fun invoke(state: ComponentState) {
        when (mode) {
            0 -> {
                val buffering = (state as ActivePlaybackSession).isFocused
                // An unchanged value returns early, so repeated calls with true fire onActivated
                // once until focus is lost again.
                if (flagState.value == buffering) {
                    return
                }
                flagState.value = buffering
                // Losing focus records false and stops here.
                if (!buffering) {
                    return
                }
                onActivated.invoke()
                // With no coordinates stored yet, onActivated still runs but onResult is skipped.
                val it = resultState.value ?: return
                if (onResult != null) {
                    onResult.invoke(it)
                }
            }
            else -> {
                val buffering2 = (state as ActivePlaybackSession).isFocused
                if (flagState.value == buffering2) {
                    return
                }
                flagState.value = buffering2
                if (!buffering2) {
                    return
                }
                onActivated.invoke()
                val it2 = resultState.value ?: return
                if (onResult != null) {
                    onResult.invoke(it2)
                }
            }
        }
    }
}
