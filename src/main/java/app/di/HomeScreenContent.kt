package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.Avatar
import com.teltavan.tv.domain.model.CosmeticEntitlement

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

import repository.AddonRepositoryImpl

import theme.AppTheme

@Composable
internal fun HomeScreenContent(
    activity: MainActivity,
    initialDestination: String?,
    initialContentType: String?,
    initialLaunchMode: String?,
    initialVideoId: String?,
    initialTitle: String?,
    initialPoster: String?,
    initialBackdrop: String?,
    initialLogo: String?,
    initialSeason: Int?,
    initialEpisode: Int?,
    initialEpisodeTitle: String?
) {
    // Saveable, so a gate already shown is not raised again after recreation; the other flags
    // reset with the composition.
    val profileGateShown = rememberSaveable { mutableStateOf(false) }
    val onboardingHandled = remember { mutableStateOf(false) }
    val authDialogVisible = remember { mutableStateOf(false) }
    // Keyed so the mapped flow is built once per data store; a new flow on each recomposition
    // would restart collection.
    val onboardingFlow = remember(activity.appOnboardingDataStore) {
        // Widened to Boolean? so the null initial value means not yet loaded, distinct from false.
        activity.appOnboardingDataStore.onboardingCompleted.map<Boolean, Boolean?> { it }
    }
    val onboardingCompleted = onboardingFlow.collectAsState(initial = null)
    val authState = activity.authManager.authState.collectAsState()
    val context = LocalContext.current
    val authSessionNoticeDataStore = activity.authSessionNoticeDataStore
    LaunchedEffect(authSessionNoticeDataStore, context) {
        showAuthSessionNotices(activity, context)
    }
    // Restarts, cancelling any earlier run, whenever onboarding or auth state changes.
    LaunchedEffect(onboardingCompleted.value, authState.value) {
        handleOnboardingState(activity, onboardingCompleted.value, authState.value, onboardingHandled)
    }

    val activeProfileId = activity.profileRepository.activeProfileId.collectAsState()
    val profiles = activity.profileRepository.profiles.collectAsState()
    val profilesLoaded = activity.profileRepository.profilesLoaded.collectAsState()
    val profileLockEnabled = activity.profileRepository.profileLockEnabled.collectAsState()
    // Null when the active id matches no profile, including while the list is empty.
    val selectedProfile = remember(activeProfileId.value, profiles.value) {
        profiles.value.firstOrNull { it.id == activeProfileId.value }
    }

    // Lock flag per profile id
    val profileLockStatus = remember { mutableStateOf<Map<Int, Boolean>>(emptyMap()) }
    // Lock flags are refetched whenever auth or the profile list changes.
    LaunchedEffect(authState.value, profiles.value) {
        refreshProfileLockStatus(activity, authState.value, profileLockStatus)
    }
    val activeProfileLocked = remember(activeProfileId.value, profileLockStatus.value) {
        // A profile id missing from the map counts as unlocked.
        profileLockStatus.value[activeProfileId.value] == true
    }
    LaunchedEffect(profilesLoaded.value, activeProfileLocked, profileLockEnabled.value) {
        updateProfileGate(activity, activeProfileLocked, profileLockEnabled.value, profilesLoaded.value, profileGateShown)
    }

    val avatarCatalog = remember { mutableStateOf<List<Avatar>>(emptyList()) }
    val hasAvatarAccess = activity.memberAccessRepository.memberAccess.collectAsState().value
        .entitlements.includes(CosmeticEntitlement.PROFILE_AVATARS)
    // Reloads the catalog each time avatar access flips.
    LaunchedEffect(hasAvatarAccess) {
        loadAvatarCatalog(activity, hasAvatarAccess, avatarCatalog)
    }
    // A non-blank profile URL wins; otherwise the avatar id is resolved through the catalog
    val avatarUrl = remember(selectedProfile, avatarCatalog.value) {
        // Null when no profile is selected or it has neither a usable URL nor an avatar id.
        selectedProfile?.avatarUrl?.takeIf { it.isNotBlank() }
            ?: selectedProfile?.avatarId?.let { avatarId ->
                activity.avatarRepository.getAvatarImageUrl(avatarId, avatarCatalog.value)
            }
    }

    // Keyed on the sources so the combined flow survives recomposition; rebuilding it would
    // restart collection and fall back to the initial value.
    val uiPrefsFlow = remember(
        activity.uiPreferences,
        activity.settingsDataStore,
        activity.experienceModeDataStore,
        activity.memberAccessRepository
    ) {
        val themeAccess = combine(
            activity.uiPreferences.theme,
            activity.memberAccessRepository.memberAccess,
            ::resolveThemeAccess
        )
        val appearance = combine(
            themeAccess,
            activity.uiPreferences.accentColor,
            activity.uiPreferences.textSize,
            activity.uiPreferences.cardLayout,
            activity.experienceModeDataStore.experienceMode,
            ::buildAppearancePrefs
        )
        val playback = combine(
            activity.settingsDataStore.autoplayTrailers,
            activity.settingsDataStore.trailerSound,
            activity.settingsDataStore.showRatings,
            activity.settingsDataStore.showLogos,
            activity.settingsDataStore.blurBackdrops,
            ::buildPlaybackPrefs
        )
        // Grouped into nested combines so no call takes more than five flows, the largest typed
        // combine overload.
        combine(
            appearance,
            playback,
            combine(
                activity.experienceModeDataStore.simplifiedNavigation,
                activity.settingsDataStore.focusAnimation,
                activity.settingsDataStore.cardScale,
                activity.settingsDataStore.rowSpacing,
                activity.uiPreferences.clockFormat,
                ::buildNavigationPrefs
            ),
            activity.settingsDataStore.discoverLocation,
            ::buildMainUiPrefs
        )
    }
    // Used until every source has emitted once, since combine waits for a first value from each.
    val uiPrefs = uiPrefsFlow.collectAsState(initial = MainUiPrefs(launchTarget = null))

    val addonRepository = activity.addonRepository
    val installedAddons = remember(addonRepository) {
        (activity.addonRepository as AddonRepositoryImpl).installedAddons
    }
    installedAddons.collectAsState(initial = null)

    val discoverLocation = uiPrefs.value.discoverLocation
    AppTheme(
        uiPrefs.value.theme,
        uiPrefs.value.accentColor,
        uiPrefs.value.textSize,
        uiPrefs.value.highContrast,
        uiPrefs.value.amoledMode
    ) {
        HomeScaffoldContent(
            activity = activity,
            uiPrefs = uiPrefs,
            initialDestination = initialDestination,
            initialContentType = initialContentType,
            initialLaunchMode = initialLaunchMode,
            initialVideoId = initialVideoId,
            initialTitle = initialTitle,
            initialPoster = initialPoster,
            initialBackdrop = initialBackdrop,
            initialLogo = initialLogo,
            initialSeason = initialSeason,
            initialEpisode = initialEpisode,
            initialEpisodeTitle = initialEpisodeTitle,
            context = context,
            discoverLocation = discoverLocation,
            profileGateShown = profileGateShown,
            selectedProfile = selectedProfile,
            avatarUrl = avatarUrl,
            profiles = profiles
        )
    }
}
