package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.ProfileManager
import app.sync2.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProfileSyncViewModel(
    profileManager: ProfileManager,
    profileSyncService: ProfileRepository
) : ViewModel() {

    val activeProfile: StateFlow<*> = profileManager.activeProfile

    /** The settings hub lists its profiles category once there is more than the one profile. */
    val profilesEnabled: StateFlow<Boolean> = profileManager.hasProfiles

    /**
     * Eagerly starts collecting as soon as the view model is built. Reads see true until the
     * profile id emits; only profile 1 syncs.
     */
    val isSyncEnabled: StateFlow<Boolean> = profileManager.activeProfileId.map { it == 1 }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = true
        )

    /**
     * Kept private so only this class can change it; observers get the read-only view.
     */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

}
