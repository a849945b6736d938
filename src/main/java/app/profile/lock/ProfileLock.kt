package app.profile.lock

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.sync2.setProfilePin
import app.sync2.verifyProfilePin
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
    val error = remember { mutableStateOf<Any?>(null) }
    val pinMessage = remember { mutableStateOf<Any?>(null) }
    val unlocked = remember { mutableStateOf<Any?>(null) }
    val editing = remember { mutableStateOf<UserProfile?>(null) }
    val managing = mode == LockMode.Management
    val loading = viewModel.loading.collectAsState().value
    val requesters = remember(profiles.size) { List(profiles.size + 1) { FocusRequester() } }

    fun pick(profile: UserProfile) {
        // On the main thread, as onDone may navigate (under the compose test rule this scope
        // resumes on the thread the profile store answers on).
        scope.launch(Dispatchers.Main) {
            if (viewModel.profileManager.switchProfile(profile)) onDone()
        }
    }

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
    val current = prompt.value
    val edited = editing.value
    if (current == null && edited != null) {
        // Profile 1 is the primary one and can't be removed; a new profile has nothing to remove.
        // A saved profile's PIN: a new one is typed twice; a set one is first checked.
        val onPin: (() -> Unit)? = if (edited.id == 0) null else ({
            pinMessage.value = null
            prompt.value = if (edited.pinProtected) VerifyCurrentForChangeAction(edited) else SetPinAction(edited, null)
        })
        ProfileEditor(edited, viewModel, ::save, if (edited.id > 1) ({ delete(edited) }) else null, onPin) { editing.value = null }
    } else if (current == null) {
        // The active profile (else the first) takes focus when the row shows, so the D-pad picks at once.
        LaunchedEffect(requesters) { ProfileIndexChecker(requesters, profiles.indexOfFirst { it.id == activeId }.coerceAtLeast(0))(this) }
        BoxWithConstraints((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            ProfileListContent(
                profiles.size, profiles, managing && profiles.size < 6, requesters,
                { profile ->
                    when {
                        // The add tile (null) opens the editor on a new profile.
                        managing -> editing.value = profile ?: UserProfile(0, "", "#1E88E5")
                        profile == null -> {}
                        profile.pinProtected -> prompt.value = UnlockAction(profile)
                        else -> pick(profile)
                    }
                },
                {}, emptyMap(), { if (managing) editing.value = it }, { if (managing) delete(it) },
            )
            // The last PIN change's message ("saved for ..."), above the row.
            (pinMessage.value as? String)?.let {
                Text(it, Modifier.align(Alignment.TopCenter).padding(top = 32.dp).testTag("pin_message"), color = Color.White, fontSize = 18.sp)
            }
        }
    } else {
        ProfileEditContent(
            current, loading, error.value as String? ?: "", { error.value = null }, { prompt.value = null },
        ) { pin ->
            scope.launch {
                viewModel.loading.value = true
                if (current is SetPinAction) {
                    val result = viewModel.repository.setProfilePin(current.profile.id, pin, current.currentPin)
                    viewModel.loading.value = false
                    // Branch 0: a saved PIN fills pinMessage; a server asking for the current PIN
                    // leaves the prompt for it in next and its message in error.
                    val next = mutableStateOf<Any?>(null)
                    ProfilePinCallback(context, current, next, error, pinMessage, 0)(result)
                    (next.value as PinPrompt?)?.let { prompt.value = it }
                    if (pinMessage.value != null) {
                        viewModel.profileManager.setPinProtected(current.profile.id, true)
                        prompt.value = null
                        editing.value = null
                    }
                    return@launch
                }
                val result = viewModel.repository.verifyProfilePin(current.profile.id, pin)
                viewModel.loading.value = false
                // The shared PIN result handling: an opened profile lands in unlocked.
                unlocked.value = null
                ProfilePinCallback(VerifyCurrentForDeleteAction(current.profile), context, error, pinMessage, unlocked)(result)
                (unlocked.value as UserProfile?)?.let {
                    when (current) {
                        // The current PIN checked: the new one is asked for next.
                        is VerifyCurrentForChangeAction -> prompt.value = SetPinAction(it, pin)
                        else -> {
                            prompt.value = null
                            pick(it)
                        }
                    }
                }
            }
        }
    }
}
