package app.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation.SettingsNavAction
import app.state.bridge

/**
 * The settings route's content (NavComposableBlock's settings kind) calls the hub in compiled form,
 * with the links out of settings in this order: trakt, the add-on manager, plugins, QR sign-in,
 * managing profiles, supporters and licences (the last two by ScreenNavAction). This is the one
 * bridge to [SettingsScreen], which names its links by what they open; trakt, plugins and QR
 * sign-in are not among them. Back on the rail is the system back (the nav host's), as on the
 * other top-level routes. The rail's External category (tracking) opens its screen through
 * [LocalOpenExternalCategory]: trakt.
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsScreen(
    navBarVisible: Boolean,
    onOpenTrakt: () -> Unit,
    onOpenAddons: () -> Unit,
    onOpenPlugins: () -> Unit,
    onOpenQrSignIn: () -> Unit,
    onManageProfiles: () -> Unit,
    onOpenSupporters: () -> Unit,
    onOpenLicenses: () -> Unit,
    profileSyncViewModel: ProfileSyncViewModel?,
    experienceModeViewModel: ExperienceModeViewModel?,
    composer: Composer,
    changed: Int,
) = bridge(composer) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    CompositionLocalProvider(LocalOpenExternalCategory provides { category ->
        if (category == SettingsCategory.TRACKING) onOpenTrakt()
    }) { SettingsScreen(
        fullScreen = !navBarVisible,
        onBack = { backDispatcher?.onBackPressed() },
        onOpenOnboarding = onManageProfiles,
        // The caller's seven links have no catalog-order or logs screen among them; the add-ons link
        // carries the nav controller, and catalog order is the add-on manager's own link (kind 22).
        onOpenCatalogs = { (onOpenAddons as? SettingsNavAction)?.let { SettingsNavAction(it.navigator, 22).invoke() } },
        onOpenAbout = onOpenLicenses,
        onOpenAddons = onOpenAddons,
        onOpenLogs = {},
        onOpenSupport = onOpenSupporters,
    ) }
}

/**
 * ComposableRouteContent's kinds 8, 9 and its default call the hub under these three names, given
 * only a back (SettingsNavAction 8 and 19, ScreenNavAction 0: each pops) and their view models as
 * null (the hub's own defaults stand); no first-commit file names a route for those kinds.
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsScreen(viewModel: Any?, profileSyncViewModel: Any?, experienceModeViewModel: Any?, onBack: () -> Any?, composer: Composer, changed: Int) =
    bridge(composer) { SettingsScreen(true, { onBack() }, {}, {}, {}, {}, {}, {}) }

fun SettingsAdaptive(viewModel: Any?, onBack: () -> Any?, composer: Composer, changed: Int) = SettingsScreen(viewModel, null, null, onBack, composer, changed)

fun SettingsCompact(viewModel: Any?, onBack: () -> Any?, composer: Composer, changed: Int) = SettingsScreen(viewModel, null, null, onBack, composer, changed)

/** Opens an External category's own screen; the rail calls it instead of selecting the row. */
val LocalOpenExternalCategory = staticCompositionLocalOf<(SettingsCategory) -> Unit> { {} }
