package app.settings

import androidx.compose.runtime.MutableState
import s2.InputEvent

class LayoutCoordinatesHandler(
    val callback: ((InputEvent) -> Unit)?,
    val coordinatesState: MutableState<InputEvent?>,
    val notifyEnabled: MutableState<Boolean>,
    val kind: Int,
) : (InputEvent) -> Unit {

    override fun invoke(coordinates: InputEvent) {
        // The latest value is stored even while notification is off, so it is never lost.
        coordinatesState.value = coordinates
        if (notifyEnabled.value) {
            callback?.invoke(coordinates)
        }
    }
}
