package tv4.auth

import app.sync2.StartupSyncService
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.LayoutPreferenceDataStore

/**
 * Installs the add-on at [targetUrl] (a base URL, already checked) and tells [logger] how it went.
 * The new list is pushed to the account when one is signed in, so its other devices get it.
 * The add-on's catalogs join the saved home order at its end when the rows are next built, so
 * [layoutPreferences] is left as it is.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun addAddonFromUserInput(
    addonRepository: AddonRepository,
    layoutPreferences: LayoutPreferenceDataStore,
    startupSyncService: StartupSyncService,
    targetUrl: String,
    logger: (String) -> Unit,
    showBusy: Boolean,
) {
    if (showBusy) logger("Installing $targetUrl")
    addonRepository.installAddon(targetUrl).fold(
        onSuccess = { addon ->
            logger("Installed: ${addon.displayName}")
            // A failed push leaves the add-on installed here; the next sync sends it.
            runCatching { startupSyncService.profileSyncRepository.pushToIo() }
        },
        onFailure = { e -> logger(e.message ?: "Install failed: $targetUrl") },
    )
}
