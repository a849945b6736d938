/*
 * Backs the add-on manager screen by copying the repository's installed add-ons and install
 * progress into one UI state flow, while plain fields hold the latest saved catalog order,
 * disabled catalog keys and collections from their own flows. Install, remove, toggle and reorder
 * each run in a coroutine on the view model scope. A local config server, shown as a QR code, lets
 * a phone send a new add-on list, which waits in the state as the pending change. Applying it
 * removes and installs add-ons, then filters and saves the catalog settings and syncs them.
 */
package app.ui4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import com.teltavan.tv.core.server.AddonConfigServer
import com.teltavan.tv.server.QrCodeGenerator
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.ExperienceModeStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.enabledAddons
import app.sync2.CollectionSyncService
import app.sync2.HomeCatalogSettingsSyncService
import app.sync2.StartupSyncService
import tmdb.TmdbCollectionRepository
import network.CatalogKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import trakt.artwork.TraktPublicListSourceResolver
import app.trakt.AddonRepository
import app.profile.ProfileManager

internal class AddonCatalogViewModel(
    private val addonRepository: AddonRepository,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    experienceModeDataStore: ExperienceModeStore,
    private val collectionsDataStore: CollectionsDataStore,
    private val collectionSyncService: CollectionSyncService,
    private val homeCatalogSettingsSyncService: HomeCatalogSettingsSyncService,
    private val startupSyncService: StartupSyncService,
    private val profileManager: ProfileManager,
    private val tmdbCollectionSourceResolver: TmdbCollectionRepository,
    private val traktPublicListSourceResolver: TraktPublicListSourceResolver,
    private val context: Context,
) : ViewModel() {

    private val mutableState = MutableStateFlow(AddonManagerUiState())
    val state: StateFlow<AddonManagerUiState> = mutableState.asStateFlow()
    val experienceMode = experienceModeDataStore.mode

    /**
     * Latest values from the layout and collections stores, empty until each flow first emits;
     * they feed catalog rows and seed every pending change.
     */
    private var savedOrder: List<String> = emptyList()
    private var disabledKeys: Set<String> = emptySet()
    private var collections: List<Collection> = emptyList()

    private var started = false

    /**
     * At most one server is kept; starting again stops the previous one, and stopping or clearing
     * the view model drops it.
     */
    private var configServer: AddonConfigServer? = null
    private var logoBytes: ByteArray? = null

    init {
        // These collectors run until the view model scope is cancelled, so state and fields track
        // the stores for the screen's whole life.
        viewModelScope.launch { addonRepository.installedAddons.collect { addons -> mutableState.update { it.copy(installedAddons = addons) } } }
        viewModelScope.launch { layoutPreferenceDataStore.catalogOrder.collect { order -> savedOrder = order } }
        viewModelScope.launch { layoutPreferenceDataStore.disabledCatalogKeys.collect { keys -> disabledKeys = keys } }
        viewModelScope.launch { collectionsDataStore.collections.collect { cols -> collections = cols } }
        viewModelScope.launch { addonRepository.installProgress.collect { progress -> mutableState.update { it.copy(installProgress = progress) } } }
        // The logo stays unset when the resource can't be read.
        try { logoBytes = context.resources.openRawResource(R.drawable.app_logo_wordmark).use { it.readBytes() } } catch (e: Exception) {}
    }

    /**
     * Makes one row per catalog of each enabled add-on, skipping catalogs with a required "search"
     * extra, then orders the rows: saved keys that still match a row come first in saved order,
     * the rest follow in add-on order.
     */
    private fun buildCatalogRows(
        addons: List<Addon>,
        savedOrder: List<String>,
        disabledKeys: Set<String>,
    ): List<QrCatalogEntry> {
        val rows = addons
            .enabledAddons()
            .flatMap { addon ->
                addon.catalogs
                    .filter { catalog ->
                        catalog.extra.none { extra -> extra.name.equals("search", ignoreCase = true) && extra.isRequired }
                    }
                    .map { catalog ->
                        QrCatalogEntry(
                            key = CatalogKeys.catalogKey(addon.id, catalog.apiType, catalog.id),
                            disableKey = CatalogKeys.catalogKey(addon.id, catalog.apiType, catalog.id),
                            legacyDisableKey = CatalogKeys.legacyCatalogKey(addon.baseUrl, catalog.apiType, catalog.id, catalog.name),
                            catalogName = catalog.name,
                            addonName = addon.displayName,
                            typeLabel = catalog.apiType,
                            isDisabled = false,
                        )
                    }
            }
            .distinctBy { it.key }

        val rowsByKey = rows.associateBy { it.key }
        val orderedKeys = rows.map { it.key }
        val existingSavedKeys = savedOrder.filter(rowsByKey::containsKey).distinct()
        // Example: rows a, b, c with saved order c, x, a give existing c, a and merged order c, a,
        // b; x is dropped as it has no row.
        val mergedOrder = existingSavedKeys + orderedKeys.filterNot(existingSavedKeys.toSet()::contains)

        // Every key in the merged order comes from rowsByKey, so each lookup finds its row.
        return mergedOrder.mapNotNull { key ->
            val row = rowsByKey[key] ?: return@mapNotNull null
            val legacyDisableKey = row.legacyDisableKey
            row.copy(
                isDisabled = row.disableKey in disabledKeys || (legacyDisableKey != null && legacyDisableKey in disabledKeys),
            )
        }
    }

    // Keeps only the keys that still belong to enabled installed addons or collections before saving.
    private suspend fun persistCatalogSettings(pending: PendingChangeInfo, installedAddonUrls: List<String>) {
        // Only add-ons that are enabled and whose normalized base URL is in the given list count,
        // so a URL differing just in case or a trailing slash still matches.
        val normalizedInstalled = installedAddonUrls.map(::normalizeUrl).toSet()
        val liveAddons = mutableState.value.installedAddons.filter { addon ->
            addon.enabled && normalizeUrl(addon.baseUrl) in normalizedInstalled
        }
        val catalogRows = buildCatalogRows(liveAddons, savedOrder, disabledKeys)
        val catalogKeys = catalogRows
            .map(QrCatalogEntry::key)
            .toSet()
        val disableKeys = catalogRows
            .map(QrCatalogEntry::disableKey)
            .toSet()
        val collectionKeys = collections
            .map { "collection_${it.id}" }
            .toSet()
        val allValidKeys = catalogKeys + collectionKeys
        // Order keeps live catalog keys and "collection_<id>" keys, first occurrence winning;
        // disabled keeps only current-style keys, so legacy keys in the proposal are not saved.
        val finalOrder = pending.proposedCatalogOrderKeys
            .filter { it in allValidKeys }
            .distinct()
        val finalDisabled = pending.proposedDisabledCatalogKeys
            .filter { it in disableKeys }
            .distinct()

        layoutPreferenceDataStore.saveCatalogOrder(finalOrder)
        layoutPreferenceDataStore.saveDisabledCatalogKeys(finalDisabled)
        homeCatalogSettingsSyncService.sync()
    }

    private fun normalizeUrl(url: String): String {
        return url.trim().trimEnd('/').lowercase()
    }

    fun sharesPrimaryAddons(): Boolean {
        // False with no current profile; true only for a non-primary profile set to use the
        // primary profile's add-ons.
        val activeProfile = profileManager.getCurrentProfile() ?: return false
        return !activeProfile.isPrimary && activeProfile.usesPrimaryAddons
    }

    fun submitAddonUrl() {
        // A blank field sets the same message as the lasting error and as an error toast, and
        // nothing is installed.
        val targetUrl = state.value.installUrl.trim()
        if (targetUrl.isBlank()) {
            val errorMsg = context.getString(R.string.addon_error_invalid_url)
            mutableState.update { it.copy(error = errorMsg, transientMessage = errorMsg, transientMessageIsError = true) }
            return
        }

        val normalized = targetUrl
            .let { if (it.startsWith("stremio://")) it.replace("stremio://", "https://") else it }
            .takeIf { it.startsWith("http://") || it.startsWith("https://") }
            ?.removeSuffix("/manifest.json")
            ?.trimEnd('/')

        if (normalized == null) {
            val errorMsg = context.getString(R.string.addon_error_invalid_scheme)
            mutableState.update { it.copy(error = errorMsg, transientMessage = errorMsg, transientMessageIsError = true) }
            return
        }

        viewModelScope.launch {
            // The install itself is delegated; each message it logs is written to the state's
            // status.
            tv4.auth.addAddonFromUserInput(
                addonRepository = addonRepository,
                layoutPreferences = layoutPreferenceDataStore,
                startupSyncService = startupSyncService,
                targetUrl = normalized,
                logger = { message -> mutableState.update { it.copy(status = message) } },
                showBusy = false,
            )
        }
    }

    /** The install field's text; a new text clears the last error. */
    fun onInstallUrlChange(url: String) {
        mutableState.update { it.copy(installUrl = url, error = null) }
    }

    /** Removes the installed add-on; the list follows from the repository's flow. */
    fun removeAddon(baseUrl: String) {
        viewModelScope.launch {
            addonRepository.removeAddon(baseUrl)
            // A failed profile push is swallowed, so the removal stands either way.
            runCatching { startupSyncService.profileSyncRepository.pushToIo() }
        }
    }

    /** Switches the add-on on or off; a switched-off add-on's rows leave home. */
    fun setAddonEnabled(baseUrl: String, enabled: Boolean) {
        viewModelScope.launch { addonRepository.persist(baseUrl, enabled) }
    }

    /**
     * Moves the add-on by delta places, doing nothing when it isn't found or the target is out of
     * range; for example C moved by -1 in A, B, C saves A, C, B. The state isn't changed here,
     * only through the installed add-ons flow.
     */
    fun moveAddon(delta: Int, baseUrl: String) {
        val list = mutableState.value.installedAddons.toMutableList()
        val index = list.indexOfFirst { it.baseUrl == baseUrl }
        if (index == -1) return
        val newIndex = index + delta
        if (newIndex < 0 || newIndex >= list.size) return
        val item = list.removeAt(index)
        list.add(newIndex, item)

        viewModelScope.launch {
            addonRepository.saveInstallOrder(list)
        }
    }

    /**
     * Serves the add-on page a phone opens from the QR code; a list sent from it waits as the
     * pending change until the user applies or rejects it here.
     */
    fun startConfigServer() {
        configServer?.stop()
        // The first lambda gives the phone the current base URLs; the second receives its list.
        // Proposed URLs are normalized by the repository and deduplicated, added and removed are
        // exact string comparisons with the current list, and catalog order and disabled keys
        // carry over unchanged.
        val server = AddonConfigServer.start({ mutableState.value.installedAddons.map { it.baseUrl } }) { urls ->
            val current = mutableState.value.installedAddons.map { it.baseUrl }
            val proposed = urls.map(AddonRepository::baseUrl).distinct()
            val change = PendingChangeInfo(
                id = java.util.UUID.randomUUID().toString(), proposedUrls = proposed,
                proposedCatalogOrderKeys = savedOrder, proposedDisabledCatalogKeys = disabledKeys.toList(),
                addedUrls = proposed.filter { it !in current }, removedUrls = current.filter { it !in proposed },
                catalogOrderChanged = false, disabledCatalogLabels = emptyList(), enabledCatalogLabels = emptyList(),
                renamedCatalogs = emptyMap(),
                removedAddonNames = mutableState.value.installedAddons.filter { it.baseUrl !in proposed }.associate { it.baseUrl to it.displayName },
                hasCollectionsBackup = false, collectionsJson = null, collectionsCount = 0,
                proposedDisabledCollectionKeys = emptyList(), proposedFollowAddonsOrder = null, isApplying = false,
            )
            // Each proposal gets a fresh id and replaces any pending change still waiting.
            mutableState.update { it.copy(pendingChange = change) }
        }
        configServer = server
        // A QR failure leaves the bitmap null, but QR mode and the server URL are still shown.
        val bitmap = runCatching { QrCodeGenerator.generate(server.url, 400) }.getOrNull()
        mutableState.update { it.copy(isQrModeActive = true, qrCodeBitmap = bitmap, serverUrl = server.url) }
    }

    /** Installs what the pending change adds and removes what it drops, then keeps the catalog settings valid. */
    fun applyPendingChange() {
        // Does nothing without a pending change; it is marked as applying, removals run before
        // installs, and the change is cleared only after the settings are saved.
        val change = mutableState.value.pendingChange ?: return
        mutableState.update { it.copy(pendingChange = change.copy(isApplying = true)) }
        viewModelScope.launch {
            change.removedUrls.forEach { addonRepository.removeAddon(it) }
            change.addedUrls.forEach { addonRepository.installAddon(it) }
            persistCatalogSettings(change, change.proposedUrls)
            mutableState.update { it.copy(pendingChange = null) }
        }
    }

    /**
     * Only drops the proposal; the server keeps running and can receive another.
     */
    fun rejectPendingChange() {
        mutableState.update { it.copy(pendingChange = null) }
    }

    fun stopConfigServer() {
        configServer?.stop()
        configServer = null
        // Clears the QR display and any pending change along with the server.
        mutableState.update { it.copy(isQrModeActive = false, qrCodeBitmap = null, serverUrl = null, pendingChange = null) }
    }

    override fun onCleared() {
        super.onCleared()
        // The server is stopped without touching state, since the view model is going away.
        configServer?.stop()
        configServer = null
    }

}
