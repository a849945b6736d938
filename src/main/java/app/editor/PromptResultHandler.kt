package app.editor

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.profile.lock.CollectionSourceViewModel
import app.profile.lock.PinPrompt
import app.profile.lock.ProfilePinCallback
import app.profile.lock.SetPinAction
import app.profile.lock.VerifyCurrentForChangeAction
import app.profile.lock.VerifyCurrentForDeleteAction
import app.sync2.setProfilePin
import app.sync2.verifyProfilePin
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.launch

/**
 * Takes a PIN typed into [prompt] to the account's profile service. A new PIN is saved: its
 * message goes to [message] and [saved] is set (the picker shows it above the row); a server that
 * wants the current PIN first opens that prompt. Any other prompt checks the PIN: a wrong one leaves
 * the code's message in [message]; the right one opens the PIN change, or makes the profile the
 * active one ([switching] while it does) and runs [onDone].
 */
class PromptResultHandler(
    private val prompt: PinPrompt,
    private val viewModel: CollectionSourceViewModel,
    private val context: Context,
    private val current: MutableState<PinPrompt?>,
    private val message: MutableState<String>,
    private val switching: MutableState<Boolean>,
    private val onDone: () -> Unit,
    private val saved: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(pin: String) {
        viewModel.viewModelScope.launch {
            viewModel.loading.value = true
            val profile = prompt.profile
            if (prompt is SetPinAction) {
                val result = viewModel.repository.setProfilePin(profile.id, pin, prompt.currentPin)
                viewModel.loading.value = false
                // Branch 0: the next prompt (the current PIN asked for), the error, the saved message.
                val next = mutableStateOf<Any?>(null)
                val failure = mutableStateOf<Any?>(null)
                val done = mutableStateOf<Any?>(null)
                ProfilePinCallback(context, prompt, next, failure, done, 0)(result)
                message.value = failure.value as String? ?: ""
                (next.value as PinPrompt?)?.let { current.value = it }
                (done.value as String?)?.let {
                    viewModel.profileManager.setPinProtected(profile.id, true)
                    message.value = it
                    saved.value = true
                    current.value = null
                }
                return@launch
            }
            val result = viewModel.repository.verifyProfilePin(profile.id, pin)
            viewModel.loading.value = false
            // The shared PIN result handling (branch 2): an opened profile lands in unlocked.
            val failure = mutableStateOf<Any?>(null)
            val unlocked = mutableStateOf<Any?>(null)
            ProfilePinCallback(VerifyCurrentForDeleteAction(profile), context, failure, mutableStateOf(null), unlocked)(result)
            message.value = failure.value as String? ?: ""
            val opened = unlocked.value as UserProfile? ?: return@launch
            // The current PIN checked: the new one is asked for next.
            if (prompt is VerifyCurrentForChangeAction) { current.value = SetPinAction(opened, pin); return@launch }
            current.value = null
            switching.value = true
            if (viewModel.profileManager.switchProfile(opened)) onDone()
            switching.value = false
        }
    }
}
