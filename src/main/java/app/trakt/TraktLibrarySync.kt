package app.trakt

import android.content.Context
import app.auth.AppSuspendTask
import app.auth.AuthManager
import app.home.CatalogSuspendLambda
import app.home.editPreferences
import app.home.toTrackingProvider
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import kotlinx.coroutines.CoroutineScope
import app.profile.ProfileManager
import app.sync2.CombinedFlow
import app.sync2.LibraryMutationSync
import app.sync2.SyncActionLambda
import app.tv.ui.MultiLambda
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AuthNoticeFlow
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.LocalDataTask
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.SettingsFlowLambda
import com.teltavan.tv.data.local.SettingsWriteLambda
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import com.teltavan.tv.domain.model.SavedLibraryItem
import com.teltavan.tv.domain.model.TraktListPrivacy
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.future.a_2
import tracking.ProviderRegistry
import tracking.TrackingMembershipApplyResult
import tracking.TrackingMembershipUpdateException
import tracking.TrackingProvider
import tracking.TrackingSyncTrigger

class TraktLibrarySync(
    private val appContext: Context,
    private val libraryPreferences: LibraryPreferences,
    private val traktAuthDataStore: TraktAuthDataStore,
    private val traktSettingsDataStore: ProgressDao,
    private val traktLibraryService: TraktRepository,
    private val librarySyncService: LibraryMutationSync,
    private val authManager: AuthManager,
    metaRepository: SearchFlows,
    private val trackingProviders: ProviderRegistry,
    private val profileManager: ProfileManager
) : LibraryEntryOps {
    /**
     * SupervisorJob keeps one failed sync job from cancelling the scope and the jobs launched
     * after it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private var syncJob: Job? = null

    private val _isSyncing = MutableStateFlow(false)
    /**
     * Volatile so a value set on one thread is seen by scheduleSync when it runs on another.
     */
    @Volatile
    var autoSyncEnabled = false

    // Library source mode, recombined whenever the settings or any provider's state changes
    private val combinedSettings: Flow<LibrarySourceMode> = combine(
        traktSettingsDataStore.sourceMode,
        CombinedFlow(
            trackingProviders.all
                .map { provider -> AuthNoticeFlow(provider.entries, provider, 16) }
                .toList()
                .toTypedArray<Flow<*>>(),
            1
        ),
        CatalogSuspendLambda(3, 3, null)
    ).distinctUntilChanged()

    /**
     * transformLatest cancels the running transform when the source mode changes, so only the
     * current mode's data is emitted.
     */
    val listFlow = combinedSettings
        .transformLatest(SourceModeFlowTransform(null, this, 0))
        .distinctUntilChanged()

    val watchedFlow = combinedSettings
        .transformLatest(SourceModeFlowTransform(null, this, 1))
        .distinctUntilChanged()

    val progressFlow = combinedSettings
        .transformLatest(SourceModeFlowTransform(null, this, 2))
        .distinctUntilChanged()

    val providerFlow = CombinedFlow(
        trackingProviders.all
            .map { provider ->
                provider.entries.transformLatest(SettingsFlowLambda(10, provider, null))
            }
            .toList()
            .toTypedArray<Flow<*>>(),
        2
    ).distinctUntilChanged()

    private fun toSavedLibraryItem(input: LibraryEntryInput): SavedLibraryItem {
        return SavedLibraryItem(
            input.itemId,
            input.itemType,
            input.title,
            input.poster,
            input.posterShape,
            input.background,
            input.description,
            input.releaseInfo,
            input.imdbRating,
            input.genres,
            input.addonBaseUrl,
            input.logo
        )
    }

    suspend fun syncMembership(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        selection: Set<TrackingProvider>
    ): TrackingMembershipApplyResult {
        val desired = changes.desiredMembership
        val trackedProviders = trackingProviders.all
        // Providers whose first emitted state is false are skipped, as are providers that track
        // none of the desired keys.
        val activeProviders = trackedProviders.mapNotNull { provider ->
            if (provider.entries.first() != true) return@mapNotNull null

            val scopedChanges = desired.filterKeys(provider::isTracked).takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null

            provider to ListMembershipChanges(scopedChanges)
        }

        val confirmations = activeProviders.mapNotNull { (provider, scopedChanges) ->
            provider.updateMembership(input, scopedChanges)
        }

        // The predicate ignores each confirmation: a selection containing IXRIVO drops every
        // confirmation, and any other selection keeps them all.
        val requiredConfirmations = confirmations.filterNot {
            selection.contains(TrackingProvider.IXRIVO)
        }

        // Returning here, before any local or provider write, lets the caller show the
        // confirmations and call again with an updated selection without leaving a half-applied
        // change.
        if (requiredConfirmations.isNotEmpty()) {
            return TrackingMembershipApplyResult(removalConfirmations = requiredConfirmations)
        }

        val activeProfileId = profileManager.activeProfileId.value
        // A missing "local" key counts as unchecked, so an item already saved locally is removed.
        val localChecked = desired["local"] == true

        // Local storage is written, and a sync scheduled, only when the desired state differs from
        // the stored one.
        if (localChecked != libraryPreferences.isSaved(input.itemId, input.itemType, activeProfileId)) {
            if (localChecked) {
                libraryPreferences.addItem(toSavedLibraryItem(input), activeProfileId)
            } else {
                editPreferences(
                    libraryPreferences.dataStore(activeProfileId),
                    SettingsWriteLambda(libraryPreferences, input.itemId, input.itemType, null, 3)
                )
            }
            scheduleSync(activeProfileId)
        }

        // supervisorScope keeps one provider's failure from cancelling the others. Failures are
        // gathered and thrown together after the local change has already been written.
        val failures = supervisorScope(AppSuspendTask(activeProviders, input, selection, null, 23))
        if (failures.isNotEmpty()) {
            throw TrackingMembershipUpdateException(failures)
        }

        return TrackingMembershipApplyResult()
    }

    suspend fun syncEntry(
        input: LibraryEntryInput,
        selection: Set<TrackingProvider>
    ): TrackingMembershipApplyResult {
        val activeProvider = combinedSettings.first()
            .toTrackingProvider()
            ?.let(trackingProviders::get)

        // With no provider behind the current source mode, the call toggles the item in the local
        // library for the active profile.
        if (activeProvider == null) {
            val activeProfileId = profileManager.activeProfileId.value
            if (libraryPreferences.isSaved(input.itemId, input.itemType, activeProfileId)) {
                editPreferences(
                    libraryPreferences.dataStore(activeProfileId),
                    SettingsWriteLambda(libraryPreferences, input.itemId, input.itemType, null, 3)
                )
            } else {
                libraryPreferences.addItem(toSavedLibraryItem(input), activeProfileId)
            }
            scheduleSync(activeProfileId)
            return TrackingMembershipApplyResult()
        }

        val localChangedMembership = activeProvider
            .saveEntry(input)
            .listMembership
        val changes = ListMembershipChanges(
            activeProvider.mapStatuses(localChangedMembership)
        )

        val confirmation = activeProvider.updateMembership(input, changes)
        val requiredConfirmations = listOf(
            confirmation?.takeUnless {
                selection.contains(TrackingProvider.IXRIVO)
            }
        ).filterNotNull()

        if (requiredConfirmations.isNotEmpty()) {
            return TrackingMembershipApplyResult(removalConfirmations = requiredConfirmations)
        }

        // The provider's queue is skipped when the caller's selection already names this provider.
        val skipQueue = selection.contains(activeProvider.id)
        activeProvider.applyMembership(input, changes, skipQueue)

        return TrackingMembershipApplyResult()
    }

    /**
     * This does nothing unless auto sync is on and the user is logged in. A new call cancels the
     * pending job, so only the latest request runs.
     */
    private fun scheduleSync(profileId: Int) {
        if (!autoSyncEnabled || !authManager.isLoggedIn()) {
            return
        }

        syncJob?.cancel()
        syncJob = scope.launch(block = LocalDataTask(this, profileId, null, 4))
    }

    suspend fun updateList(
        listId: String,
        name: String,
        description: String,
        privacy: TraktListPrivacy
    ) {
        ensureAuthenticated()
        traktLibraryService.mutateLists(
            MultiLambda(traktLibraryService, listId, name, description, privacy, 13),
            UpdateListCall(traktLibraryService, listId, name, description, privacy, null)
        )
    }

    suspend fun deleteList(listId: String) {
        ensureAuthenticated()
        traktLibraryService.mutateLists(
            a_2(traktLibraryService, listId, 14),
            SyncActionLambda(6, traktLibraryService, listId, null)
        )
    }

    suspend fun updateListPrivacy(
        userSlug: String,
        listId: String,
        privacy: TraktListPrivacy
    ) {
        ensureAuthenticated()
        traktLibraryService.updateListPrivacy(userSlug, listId, privacy)
    }

    suspend fun buildMembershipSnapshot(input: LibraryEntryInput): ListMembershipSnapshot {
        val activeProfileId = profileManager.activeProfileId.value
        // linkedMapOf keeps "local" first and then provider keys in sorted provider order. A key
        // reported by a later provider overwrites the same key from an earlier one.
        val changedMembership = linkedMapOf(
            "local" to libraryPreferences.isSaved(
                input.itemId,
                input.itemType,
                activeProfileId
            )
        )
        trackingProviders
            .all
            .forEach { provider ->
                if (provider.entries.first() == true) {
                    changedMembership += provider.saveEntry(input).listMembership
                }
            }
        return ListMembershipSnapshot(
            changedMembership
        )
    }

    fun observeItemMembership(
        itemId: String,
        itemType: String
    ): Flow<ListMembershipSnapshot> {
        return combinedSettings
            .transformLatest(ItemMembershipTransform(null, this, itemId, itemType, 0))
            .distinctUntilChanged()
    }

    fun setLoading(isLoading: Boolean) {
        _isSyncing.value = isLoading
    }

    suspend fun syncFromSourceMode() {
        val provider = combinedSettings.first()
            .toTrackingProvider()
            ?.let(trackingProviders::get)
            ?: return
        val trigger = TrackingSyncTrigger.AUTOMATIC
        provider.scrobble()
    }

    suspend fun download(ids: ArrayList<String>) {
        ensureAuthenticated()
        // Only numeric ids reach the second call, e.g. "personal:42" becomes 42 and "abc" is
        // dropped. The first call still receives the original list.
        val syncedIds = ids.mapNotNull { id ->
            id.removePrefix("personal:").toLongOrNull()
        }
        // With no numeric ids, no request is made.
        if (syncedIds.isNotEmpty()) {
            traktLibraryService.mutateLists(
                a_2(ids, traktLibraryService, 15),
                SyncActionLambda(7, traktLibraryService, syncedIds, null)
            )
        }
    }

    /**
     * Throws IllegalStateException with the localized message, so each list operation fails before
     * any remote call when not signed in.
     */
    private suspend fun ensureAuthenticated() {
        if (traktAuthDataStore.isAuthenticated.first().not()) {
            error(appContext.getString(R.string.trakt_error_auth_required))
        }
    }
}
