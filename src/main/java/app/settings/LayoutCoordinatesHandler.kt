/*
 * Stores every coordinates update in coordinatesState, and forwards it to the optional callback
 * only while notifyEnabled is true; the store happens either way.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class LayoutCoordinatesHandler(
    val callback: ((LayoutCoordinates) -> Unit)?,
    val coordinatesState: MutableState<LayoutCoordinates?>,
    val notifyEnabled: MutableState<Boolean>,
    val kind: Int,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates
        if (notifyEnabled.value) {
            callback?.invoke(coordinates)
        }
    }
}
