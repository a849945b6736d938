/*
 * Key listener: on events of type 2 it bumps a counter for keys where isPresetColor holds and
 * drops the timeout job, and sets shownState to true when the chosen trigger key matches.
 */
package app.settings

import app.state.MutableLongState
import app.state.MutableState
import kotlinx.coroutines.Job
import modifier.KeyCodes
import modifier.KeyEventUtils
import androidx.compose.ui.input.key.KeyEvent
class KeyEventHandler2(
    val useAltKey: Boolean,
    val counter: MutableLongState,
    val timeoutJob: MutableState<Job?>,
    val pendingJob: MutableState<Job?>,
    val shownState: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeEvent
        val action = KeyEventUtils.type(nativeEvent)
        val key = KeyEventUtils.key(nativeEvent.keyCode)
        if (action == 2 && isPresetColor(key)) {
            counter.longValue = counter.longValue + 1L
            // timeoutJob is cancelled before it is nulled, while pendingJob is only set to null.
            timeoutJob.value?.cancel()
            timeoutJob.value = null
            pendingJob.value = null
        }
        val triggerKey = if (useAltKey) KeyCodes.altTrigger else KeyCodes.defaultTrigger
        if (action == 2 && KeyCodes.matches(key, triggerKey)) {
            setBooleanState(shownState, true)
        }
        // Always returns false, whichever branches ran.
        return false
    }
}
