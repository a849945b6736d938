/*
 * Suspending effect that acts only when pinLength holds exactly four characters and enabled is
 * false. It either submits them directly or runs a create-then-confirm exchange driven by the step
 * state. Every branch empties pinLength, so the effect does not act twice on the same entry.
 */
package app.profile.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PinLockEffect(
    private val enabled: Boolean,
    private val clearOnly: Boolean,
    private val onSubmit: (String) -> Unit,
    private val mismatchMessage: String,
    private val pinLength: MutableState<String>,
    private val state: MutableState<PinEntryStep>,
    private val createScreen: MutableState<String?>,
    private val animatable: MutableState<String?>,
    private val transitionState: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pinLength.value.length != 4 || enabled) { return }
        if (clearOnly) {
            val pin = pinLength.value
            pinLength.value = ""
            onSubmit(pin)
        } else {
            // Example: "1234" entered in the Create step is kept in createScreen and the Confirm
            // step begins. A second "1234" submits it, while "1243" goes to the mismatch branch.
            if (state.value == PinEntryStep.Create) {
                createScreen.value = pinLength.value
                pinLength.value = ""
                animatable.value = null
                state.value = PinEntryStep.Confirm
            } else if (createScreen.value == pinLength.value) {
                val pin = pinLength.value
                pinLength.value = ""
                onSubmit(pin)
            } else {
                // The confirmation did not match: start over and shake the entry.
                pinLength.value = ""
                createScreen.value = null
                state.value = PinEntryStep.Create
                // animatable carries the mismatch message, and the one-digit slip is shown before
                // shake runs on transitionState.
                animatable.value = mismatchMessage
                shake(transitionState)
            }
        }
    }
}
