package app.profile.lock

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.sync2.verifyProfilePin
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The profile picker: the profile row, and for a PIN-protected profile the PIN entry, checked by
 * the account's profile service. A picked profile becomes the active one, then [onDone] runs.
 * With [onBack], BACK leaves the picker (to the profile already active, or the previous screen).
 * [mode] tells the start gate (Selection) from the settings' visit (Management); editing
 * profiles is not part of this screen.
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
    val loading = viewModel.loading.collectAsState().value
    val requesters = remember(profiles.size) { List(profiles.size + 1) { FocusRequester() } }

    fun pick(profile: UserProfile) {
        // On the main thread, as onDone may navigate (under the compose test rule this scope
        // resumes on the thread the profile store answers on).
        scope.launch(Dispatchers.Main) {
            if (viewModel.profileManager.switchProfile(profile)) onDone()
        }
    }

    BackHandler(enabled = prompt.value != null || onBack != null) {
        if (prompt.value != null) prompt.value = null else onBack?.invoke()
    }
    val current = prompt.value
    if (current == null) {
        // The active profile (else the first) takes focus when the row shows, so the D-pad picks at once.
        LaunchedEffect(requesters) { ProfileIndexChecker(requesters, profiles.indexOfFirst { it.id == activeId }.coerceAtLeast(0))(this) }
        BoxWithConstraints((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            ProfileListContent(
                profiles.size, profiles, false, requesters,
                { profile -> if (profile != null) { if (profile.pinProtected) prompt.value = UnlockAction(profile) else pick(profile) } },
                {}, emptyMap(), {}, {},
            )
        }
    } else {
        ProfileEditContent(
            current, loading, error.value as String? ?: "", { error.value = null }, { prompt.value = null },
        ) { pin ->
            scope.launch {
                viewModel.loading.value = true
                val result = viewModel.repository.verifyProfilePin(current.profile.id, pin)
                viewModel.loading.value = false
                // The shared PIN result handling: an opened profile lands in unlocked.
                unlocked.value = null
                ProfilePinCallback(VerifyCurrentForDeleteAction(current.profile), context, error, pinMessage, unlocked)(result)
                (unlocked.value as UserProfile?)?.let {
                    prompt.value = null
                    pick(it)
                }
            }
        }
    }
}
