package app.profile.lock

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The profile picker: the profile row, and for a PIN-protected profile the PIN entry, checked by
 * the account's profile service. A picked profile becomes the active one, then [onDone] runs.
 * With [onBack], BACK leaves the picker (to the profile already active, or the previous screen).
 * [mode] tells the start gate (Selection) from the settings' visit (Management): there the row
 * ends in the add tile (up to six profiles), a profile opens its editor (name, avatar, background,
 * PIN, delete) and the remote's delete key removes it.
 */
@Composable
fun ProfileLock(onDone: () -> Unit, mode: LockMode, onBack: (() -> Unit)?, modifier: Modifier?) {
    val viewModel = hiltViewModel<CollectionSourceViewModel>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val profiles = viewModel.profileManager.profiles.collectAsState().value
    val activeId = viewModel.profileManager.activeProfileId.collectAsState().value
    val prompt = remember { mutableStateOf<PinPrompt?>(null) }
    // The PIN entry's error; once a PIN is saved, its message, shown above the row while saved is set.
    val pinMessage = remember { mutableStateOf("") }
    val saved = remember { mutableStateOf(false) }
    // A pick in flight, and the profiles the store refused, by id.
    val switching = remember { mutableStateOf(false) }
    val refusals = remember { mutableStateOf(emptyMap<String, String>()) }
    val shown = remember(profiles) { mutableStateOf(profiles) }
    val count = remember(profiles) { mutableStateOf(profiles.size) }
    val editing = remember { mutableStateOf<UserProfile?>(null) }
    val managing = mode == LockMode.Management

    fun save(profile: UserProfile) {
        scope.launch(Dispatchers.Main) {
            val manager = viewModel.profileManager
            if (profile.id == 0) {
                // A new profile takes the lowest free id and becomes the active one; its avatar and
                // background are then saved on it.
                val before = manager.profiles.value.map { it.id }.toSet()
                if (manager.addProfile(profile.name, profile.avatarColorHex, null)) {
                    val added = manager.profiles.first { list -> list.any { it.id !in before } }.first { it.id !in before }
                    manager.updateProfile(profile.copy(id = added.id, name = added.name))
                }
            } else {
                manager.updateProfile(profile)
            }
            editing.value = null
        }
    }

    fun delete(profile: UserProfile) {
        scope.launch(Dispatchers.Main) {
            viewModel.profileManager.removeProfile(profile.id)
            editing.value = null
        }
    }

    BackHandler(enabled = prompt.value != null || editing.value != null || onBack != null) {
        when {
            prompt.value != null -> prompt.value = null
            editing.value != null -> editing.value = null
            else -> onBack?.invoke()
        }
    }
    // A saved PIN closes the editor; the row shows its message.
    LaunchedEffect(saved.value) { if (saved.value) editing.value = null }
    val current = prompt.value
    val edited = editing.value
    if (current == null && edited != null) {
        // Profile 1 is the primary one and can't be removed; a new profile has nothing to remove.
        // A saved profile's PIN: a new one is typed twice; a set one is first checked.
        val onPin: (() -> Unit)? = if (edited.id == 0) null else ({
            pinMessage.value = ""
            saved.value = false
            prompt.value = if (edited.pinProtected) VerifyCurrentForChangeAction(edited) else SetPinAction(edited, null)
        })
        ProfileEditor(edited, viewModel, ::save, if (edited.id > 1) ({ delete(edited) }) else null, onPin) { editing.value = null }
    } else {
        // The row, or the prompt's PIN entry, as AnimatedContentLambda draws them.
        AnimatedContent(current, (modifier ?: Modifier).fillMaxSize(), label = "profile_lock") { target ->
            AnimatedContentLambda(
                target, if (saved.value) pinMessage.value else "", "", activeId.toString(), managing, viewModel, emptyMap(),
                // The add tile (null) opens the editor on a new profile.
                { editing.value = it as UserProfile? ?: UserProfile(0, "", "#1E88E5") }, refusals, onDone, context, shown, count, refusals,
                switching, pinMessage, prompt, saved, viewModel.loading, switching, saved,
            )
        }
    }
}
