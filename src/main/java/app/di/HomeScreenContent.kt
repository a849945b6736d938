/*
 * Builds the home screen's state from the activity's data stores and managers, then draws the
 * themed scaffold. Flows become Compose state through collectAsState; LaunchedEffects keyed on
 * that state run the private helpers below, which write into remembered MutableStates such as the
 * profile gate, the lock map and the avatar catalog. Theme, layout, experience-mode and
 * member-access flows are merged in three combine stages into one MainUiPrefs. Its appearance
 * fields pick the theme, and the whole value goes to HomeScaffoldContent together with the profile
 * and avatar state.
 */
package app.di

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.edit

import app.theme2.ThemeWrapper

import com.teltavan.tv.MainActivity
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.CosmeticEntitlement
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.MemberAccess
import com.teltavan.tv.domain.model.SettingsUiStyle
import com.teltavan.tv.domain.model.UserProfile
import com.teltavan.tv.domain.model.availableAppThemes

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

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
    // rememberSaveable keeps the gate across activity recreation; the scaffold receives this same
    // state, so it can close the gate again.
    val profileGateShown = rememberSaveable { mutableStateOf(false) }
    val onboardingHandled = remember { mutableStateOf(false) }
    val authDialogVisible = remember { mutableStateOf(false) }
    // Mapping to Boolean? lets collection start at null, meaning "not loaded yet", which is
    // distinct from false; remembering it per store keeps recomposition from building a new flow
    // and restarting collection.
    val onboardingFlow = remember(activity.appOnboardingDataStore) {
        activity.appOnboardingDataStore.completed.map<Boolean, Boolean?> { it }
    }
    val onboardingCompleted = onboardingFlow.collectAsState(initial = null)
    val authState = activity.authManager.authState.collectAsState()
    val context = LocalContext.current
    val authSessionNoticeDataStore = activity.authSessionNoticeDataStore
    // The helper's collect does not return while the store's flow stays active, so this effect
    // lives as long as the composition and restarts only when the store or context changes.
    LaunchedEffect(authSessionNoticeDataStore, context) {
        showAuthSessionNotices(activity, context)
    }
    // Re-runs whenever either value changes; until both have settled the helper returns without
    // touching the state.
    LaunchedEffect(onboardingCompleted.value, authState.value) {
        handleOnboardingState(onboardingCompleted.value, authState.value, onboardingHandled)
    }

    val activeProfileId = activity.profileManager.activeProfileId.collectAsState()
    val profiles = activity.profileManager.profiles.collectAsState()
    val profilesLoaded = activity.profileManager.profilesLoaded.collectAsState()
    val profileLockEnabled = activity.profileManager.isPinEnabled.collectAsState()
    // Null when no profile carries the active id, for example before the profile list has loaded.
    val selectedProfile = remember(activeProfileId.value, profiles.value) {
        profiles.value.firstOrNull { it.id == activeProfileId.value }
    }

    // Lock flag per profile id
    val profileLockStatus = remember { mutableStateOf<Map<Int, Boolean>>(emptyMap()) }
    // Re-runs on every auth or profile-list change and rebuilds the whole map from the current
    // list.
    LaunchedEffect(authState.value, profiles.value) {
        refreshProfileLockStatus(profiles.value, profileLockStatus)
    }
    // `== true` turns a missing id into unlocked: with the map {1 to true, 2 to false} and active
    // id 3, the lookup gives null, so the result is false.
    val activeProfileLocked = remember(activeProfileId.value, profileLockStatus.value) {
        profileLockStatus.value[activeProfileId.value] == true
    }
    // The helper reads only profilesLoaded; changes to the other keys re-run it with no effect on
    // the gate.
    LaunchedEffect(profilesLoaded.value, activeProfileLocked, profileLockEnabled.value) {
        updateProfileGate(activeProfileLocked, profileLockEnabled.value, profilesLoaded.value, profileGateShown)
    }

    val avatarCatalog = remember { mutableStateOf<List<AvatarCatalogItem>>(emptyList()) }
    // True only when the current entitlements include PROFILE_AVATARS; a new access emission
    // recomposes this and may change it.
    val hasAvatarAccess = activity.memberAccessRepository.accessFlow.collectAsState().value
        .entitlements.includes(CosmeticEntitlement.PROFILE_AVATARS)
    // The access flag is passed as forceRefresh, so gaining access forces a fresh fetch, while
    // losing it fetches without forcing.
    LaunchedEffect(hasAvatarAccess) {
        loadAvatarCatalog(activity, hasAvatarAccess, avatarCatalog)
    }
    // A non-blank profile URL wins; otherwise the avatar id is resolved through the catalog
    val avatarUrl = remember(selectedProfile, avatarCatalog.value) {
        // A blank URL such as "" falls through to the catalog lookup; with both values null the
        // result is null. Because the catalog is a key, a lookup redone after the catalog loads
        // can yield a URL that was missing before.
        selectedProfile?.avatarUrl?.takeIf { it.isNotBlank() }
            ?: selectedProfile?.avatarId?.let { avatarId ->
                activity.avatarRepository.getAvatarImageUrl(avatarId, avatarCatalog.value)
            }
    }

    // Keyed on the stores so the merged flow is built once; rebuilding it on recomposition would
    // restart collection and fall back to the initial value.
    val uiPrefsFlow = remember(
        activity.themeDataStore,
        activity.layoutPreferenceDataStore,
        activity.experienceModeDataStore,
        activity.memberAccessRepository
    ) {
        // Either the saved theme or the entitlements can change the result, so losing access can
        // switch a chosen theme back to the default.
        val themeAccess = combine(
            activity.themeDataStore.selectedTheme,
            activity.memberAccessRepository.accessFlow,
            ::resolveThemeAccess
        )
        // Produces a MainUiPrefs that holds only the five appearance fields; every other field
        // keeps its default until the final stage.
        val appearance = combine(
            themeAccess,
            activity.themeDataStore.selectedFont,
            activity.themeDataStore.isAmoledModeEnabled,
            activity.themeDataStore.isAmoledSurfacesModeEnabled,
            activity.themeDataStore.settingsUiStyle,
            ::buildAppearancePrefs
        )
        // Merges the two partial MainUiPrefs: the appearance copy takes the three navigation
        // fields, the discover location and the access. The access flow feeds both this stage and
        // the theme check.
        combine(
            appearance,
            combine(
                activity.experienceModeDataStore.mode,
                activity.layoutPreferenceDataStore.modernSidebarBlurEnabledFlow,
                activity.layoutPreferenceDataStore.modernSidebarCollapsedFlow,
                ::buildNavigationPrefs
            ),
            activity.layoutPreferenceDataStore.discoverLocationFlow,
            activity.memberAccessRepository.accessFlow,
            ::buildMainUiPrefs
        )
    }
    // combine emits only after every source has emitted once, so this initial value is shown until
    // then.
    val uiPrefs = uiPrefsFlow.collectAsState(initial = MainUiPrefs(launchTarget = null))

    val addonRepository = activity.addonRepository
    val installedAddons = remember(addonRepository) {
        activity.addonRepository.installedAddons
    }
    installedAddons.collectAsState(initial = null)

    val discoverLocation = uiPrefs.value.discoverLocation
    ThemeWrapper.Content(
        uiPrefs.value.theme,
        uiPrefs.value.font,
        uiPrefs.value.amoledMode,
        uiPrefs.value.amoledSurfacesMode,
        uiPrefs.value.settingsUiStyle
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

// A session that ended without the user signing out leaves a flag in the notice store; the toast
// is shown once and the flag cleared. Only the account's own logout is told here.
private suspend fun showAuthSessionNotices(activity: MainActivity, context: Context) {
    // Each emission with the flag set shows the toast and removes the key; that edit causes a new
    // emission without the flag, so each flag produces one toast.
    val store = activity.authSessionNoticeDataStore
    store.dataStore.data.collect { prefs ->
        if (prefs[store.teltavanLoggedOutKey] == true) {
            Toast.makeText(context, context.getString(R.string.auth_notice_teltavan_logged_out), Toast.LENGTH_LONG).show()
            store.dataStore.edit { it.remove(store.teltavanLoggedOutKey) }
        }
    }
}

// Nothing is decided until the store has loaded and auth has settled.
private fun handleOnboardingState(completed: Boolean?, authState: AuthState, handled: MutableState<Boolean>) {
    // Never sets the flag back to false, so once both values are known it stays true for this
    // composition.
    if (completed == null || authState is AuthState.Loading) return
    handled.value = true
}

// A profile counts as locked when it is PIN protected.
private fun refreshProfileLockStatus(profiles: List<UserProfile>, lockStatus: MutableState<Map<Int, Boolean>>) {
    // Keyed by id; if two profiles share an id, the later one's pinProtected wins.
    lockStatus.value = profiles.associate { it.id to it.pinProtected }
}

// Once the profiles have loaded, the gate opens by itself: the nav host's start picker
// (profile_select) asks at start, with the PIN of a locked profile, so a PIN lock or a locked
// active profile no longer raises this one first. Once open it stays open; the sidebar's profile
// switch closes it again.
@Suppress("UNUSED_PARAMETER")
private fun updateProfileGate(
    activeProfileLocked: Boolean,
    pinEnabled: Boolean,
    profilesLoaded: Boolean,
    gate: MutableState<Boolean>,
) {
    // Never sets false, so a later false for profilesLoaded leaves the gate as it was.
    if (profilesLoaded) gate.value = true
}

// Any failure leaves the catalog empty; a change of access refetches it.
private suspend fun loadAvatarCatalog(
    activity: MainActivity,
    forceRefresh: Boolean,
    catalog: MutableState<List<AvatarCatalogItem>>,
) {
    // The result replaces the previous catalog entirely, so a failure after a success empties it.
    catalog.value = runCatching { activity.avatarRepository.getAvatarCatalog(forceRefresh) }.getOrDefault(emptyList())
}

// A theme the account may not use falls back to the default.
private fun resolveThemeAccess(theme: AppTheme, access: MemberAccess): AppTheme =
    if (theme in availableAppThemes(access.entitlements)) theme else AppTheme.WHITE

/**
 * The remaining fields keep MainUiPrefs defaults; buildMainUiPrefs fills in the others from this
 * value.
 */
private fun buildAppearancePrefs(
    theme: AppTheme,
    font: AppFont,
    amoled: Boolean,
    amoledSurfaces: Boolean,
    style: SettingsUiStyle,
) = MainUiPrefs(theme = theme, font = font, amoledMode = amoled, amoledSurfacesMode = amoledSurfaces, settingsUiStyle = style)

// An unpicked experience mode reads as the essential one.
private fun buildNavigationPrefs(mode: ExperienceMode?, sidebarBlur: Boolean, sidebarCollapsed: Boolean) =
    MainUiPrefs(
        experienceMode = mode ?: ExperienceMode.ESSENTIAL,
        blurBackgrounds = sidebarBlur,
        sidebarCollapsed = sidebarCollapsed,
    )

private fun buildMainUiPrefs(
    appearance: MainUiPrefs,
    navigation: MainUiPrefs,
    discoverLocation: DiscoverLocation,
    access: MemberAccess,
) = appearance.copy(
    memberAccess = access,
    experienceMode = navigation.experienceMode,
    blurBackgrounds = navigation.blurBackgrounds,
    sidebarCollapsed = navigation.sidebarCollapsed,
    discoverLocation = discoverLocation,
)
