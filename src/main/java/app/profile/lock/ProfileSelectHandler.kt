package app.profile.lock

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.launch

/**
 * A profile's action on the picker's row. At the start's selection a PIN-protected profile opens
 * its PIN prompt (with no error left from the last one) and any other becomes the active one, then
 * [onDone] runs; in management mode (the remote's delete key) the profile is removed. One pick runs
 * at a time ([busy]); a profile the store refuses (the primary one can't be removed, a removed one
 * can't be opened) gets its refusal, by id, in [refusals] ([shown] is what the row shows of them).
 */
class ProfileSelectHandler(
    private val isEditing: Boolean,
    private val viewModel: CollectionSourceViewModel,
    private val onDone: () -> Unit,
    private val refusals: MutableState<Map<String, String>>,
    private val busy: MutableState<Boolean>,
    private val shown: State<Map<String, String>>,
    private val error: MutableState<String>,
    private val prompt: MutableState<PinPrompt?>,
) : (UserProfile) -> Unit {
    override fun invoke(profile: UserProfile) {
        if (busy.value) return
        val key = profile.id.toString()
        if (!isEditing && profile.pinProtected) {
            error.value = ""
            prompt.value = UnlockAction(profile)
            return
        }
        busy.value = true
        viewModel.viewModelScope.launch {
            val manager = viewModel.profileManager
            val done = if (isEditing) manager.removeProfile(profile.id) else manager.switchProfile(profile)
            refusals.value = if (done) shown.value - key
                else shown.value + (key to if (isEditing) "${profile.name} can't be removed" else "${profile.name} can't be opened")
            busy.value = false
            if (done && !isEditing) onDone()
        }
    }
}
