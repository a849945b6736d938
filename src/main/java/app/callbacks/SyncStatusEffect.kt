package app.callbacks

import app.state.l1_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import v2.o2_2
import z1.x_2

/** When [enabledState] is true, requests focus on [controller] and then notifies [listener]. */
suspend fun requestFocusIfEnabled(
    controller: x_2,
    listener: o2_2?,
    enabledState: l1_2<Boolean>,
) {
    // Nothing runs when the state is false. A null listener skips only the notification.
    if (enabledState.value) {
        controller.requestFocus()
        if (listener != null) {
            (listener as SoftwareKeyboardController).show()
        }
    }
}
