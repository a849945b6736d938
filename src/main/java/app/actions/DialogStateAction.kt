package app.actions

import androidx.compose.runtime.MutableState

/**
 * Drops a screen's refusals and its busy flag together: kind 3, the picker's row as it leaves (a
 * prompt or the editor opens), so no refusal outlasts it.
 */
class DialogStateAction(private val refusals: MutableState<Map<String, String>>, private val busy: MutableState<Boolean>, kind: Int) : () -> Unit {
    override fun invoke() {
        refusals.value = emptyMap()
        busy.value = false
    }
}
