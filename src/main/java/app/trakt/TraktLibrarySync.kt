/*
 * Keeps a title's library membership in step across the local library and the signed-in tracking
 * providers, and edits the user's Trakt lists. The source mode comes from the stored setting and
 * each provider's signed-in flow. The list, entry and progress flows restart through
 * transformLatest whenever that mode changes. Membership writes first ask each affected provider
 * for confirmations, and only when none are pending do they write the local library, schedule a
 * debounced save and apply the changes to the providers. Each list edit checks Trakt
 * authentication first, then hands a cached-state change and a network request to the repository's
 * mutateLists.
 */
package app.trakt

import android.content.Context
import app.auth.AuthManager
import app.home.toTrackingProvider
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import kotlinx.coroutines.CoroutineScope
import app.profile.ProfileManager
import app.sync2.LibraryMutationSync
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.remote.dto.trakt.TraktCreateOrUpdateListRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktReorderListsRequestDto
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import com.teltavan.tv.domain.model.SavedLibraryItem
import com.teltavan.tv.domain.model.TraktListPrivacy
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import tracking.ProviderRegistry
import tracking.TrackingMembershipApplyResult
import tracking.TrackingMembershipMutationFailure
import tracking.TrackingMembershipUpdateException
import tracking.TrackingProvider
import tracking.TrackingSyncTrigger

class TraktLibrarySync(
    private val appContext: Context,
    val libraryPreferences: LibraryPreferences,
    private val traktAuthDataStore: TraktAuthDataStore,
    private val traktSettingsDataStore: ProgressDao,
    private val traktLibraryService: TraktRepository,
    private val librarySyncService: LibraryMutationSync,
    private val authManager: AuthManager,
    metaRepository: SearchFlows,
    val trackingProviders: ProviderRegistry,
    private val profileManager: ProfileManager
) : LibraryEntryOps {
    /**
     * SupervisorJob means a failing save job does not cancel this scope, so later scheduleSync
     * calls can still launch into it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The pending debounced save; scheduleSync cancels and replaces it.
     */
    private var syncJob: Job? = null

    private val _isSyncing = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _isSyncing.asStateFlow()
    /**
     * Volatile because scheduleSync reads it on whichever thread its caller runs on, while it may
     * be set from another.
     */
    @Volatile
    var autoSyncEnabled = false

    // Library source mode, recombined whenever the settings or any provider's state changes
    override val sourceMode: Flow<LibrarySourceMode> = combine(
        traktSettingsDataStore.sourceMode,
        combine(trackingProviders.all.map { provider -> provider.entries.map { provider.id to it } }) { it.toMap() },
    ) { mode, signedIn ->
        // A mode whose provider is signed out reads the local library.
        if (mode.toTrackingProvider()?.let { signedIn[it] } == false) LibrarySourceMode.LOCAL else mode
    }.distinctUntilChanged()

    /**
     * Collector mode 0; transformLatest cancels the previous source's collection when the mode
     * changes, so only the current source's lists are emitted.
     */
    val listFlow = sourceMode
        .transformLatest { SourceFlowCollector(0, this@TraktLibrarySync).collect(this, it) }
        .distinctUntilChanged()

    // SourceFlowCollector's mode 1 emits the titles of the source (a List<LibraryEntry>).
    @Suppress("UNCHECKED_CAST")
    override val entries = sourceMode
        .transformLatest { SourceFlowCollector(1, this@TraktLibrarySync).collect(this, it) }
        .distinctUntilChanged() as Flow<List<LibraryEntry>>

    /**
     * Collector mode 2, restarted on each source change in the same way as listFlow.
     */
    val progressFlow = sourceMode
        .transformLatest { SourceFlowCollector(2, this@TraktLibrarySync).collect(this, it) }
        .distinctUntilChanged()

    // The lists of every signed-in provider.
    override val listTabs = combine(
        trackingProviders.all
            .map { provider ->
                provider.entries.transformLatest { signedIn ->
                    if (signedIn) emitAll(provider.membershipState) else emit(emptyList<LibraryListTab>())
                }
            }
    ) { lists -> lists.flatMap { it } }.distinctUntilChanged()

    /** The source mode with the signed-in providers' lists, as the poster options sheet shows them. */
    data class LibrarySettings(val source: LibrarySourceMode, val tabs: List<LibraryListTab>)

    /**
     * Emits again when either the mode or the tabs change, once both have emitted at least once.
     */
    val librarySettings: Flow<LibrarySettings> = combine(sourceMode, listTabs, ::LibrarySettings)

    /**
     * Null when the mode maps to no tracking provider; otherwise whatever the registry returns for
     * that provider.
     */
    private fun providerFor(mode: LibrarySourceMode) = mode.toTrackingProvider()?.let(trackingProviders::get)

    /**
     * A field-by-field copy in constructor order, so a field added to either type has to be added
     * here too.
     */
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

    /**
     * Only signed-in providers that track at least one key of the desired map take part. For
     * example, with desired {"local": true, "watchlist": false} and one provider tracking
     * "watchlist", activeProviders is [(provider, {"watchlist": false})], and "local" is handled
     * separately below.
     */
    suspend fun syncMembership(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        selection: Set<TrackingProvider>
    ): TrackingMembershipApplyResult {
        val desired = changes.desiredMembership
        val trackedProviders = trackingProviders.all
        val activeProviders = trackedProviders.mapNotNull { provider ->
            if (provider.entries.first().not()) return@mapNotNull null

            // A provider with no tracked key in the change is skipped, so it gets no calls at all.
            val scopedChanges = desired.filterKeys(provider::isTracked).takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null

            provider to ListMembershipChanges(scopedChanges)
        }

        // A non-null result is a confirmation that the caller must obtain; these are returned in
        // requiredRemovalConfirmations.
        val confirmations = activeProviders.mapNotNull { (provider, scopedChanges) ->
            provider.updateMembership(input, scopedChanges)
        }

        // The predicate ignores each confirmation: a selection containing IXRIVO drops every
        // confirmation, and any other selection keeps them all.
        val requiredConfirmations = confirmations.filterNot {
            selection.contains(TrackingProvider.IXRIVO)
        }

        // Returning here means nothing, local or remote, has been written yet, so the caller can
        // ask the user and call again with a selection.
        if (requiredConfirmations.isNotEmpty()) {
            return TrackingMembershipApplyResult(requiredRemovalConfirmations = requiredConfirmations)
        }

        val activeProfileId = profileManager.activeProfileId.value
        // An absent "local" key counts as unchecked, the same as false.
        val localChecked = desired["local"] == true

        // Local storage is touched, and a save scheduled, only when the stored state differs from
        // the desired one, so repeated calls queue no saves.
        if (localChecked != libraryPreferences.isSaved(input.itemId, input.itemType, activeProfileId)) {
            if (localChecked) {
                libraryPreferences.addItem(toSavedLibraryItem(input), activeProfileId)
            } else {
                libraryPreferences.removeItem(input.itemId, input.itemType, activeProfileId)
            }
            scheduleSync(activeProfileId)
        }

        // The providers are applied concurrently. supervisorScope together with runCatching keeps
        // one provider's failure from cancelling the others. All failures are thrown together
        // after the local change has already been written.
        val failures = supervisorScope {
            activeProviders.map { (provider, scopedChanges) ->
                async {
                    // The third argument is true when the user's selection names this provider,
                    // the same flag that syncEntry calls skipQueue.
                    runCatching { provider.applyMembership(input, scopedChanges, selection.contains(provider.id)) }
                        .exceptionOrNull()
                        ?.let { TrackingMembershipMutationFailure(provider.id, it) }
                }
            }.awaitAll().filterNotNull()
        }
        if (failures.isNotEmpty()) {
            throw TrackingMembershipUpdateException(failures)
        }

        return TrackingMembershipApplyResult()
    }

    /**
     * With no provider behind the current source mode, this toggles the title's saved state in the
     * local library. Otherwise the provider's saveEntry result supplies the membership map, and
     * mapStatuses turns it into the changes applied below.
     */
    suspend fun syncEntry(
        input: LibraryEntryInput,
        selection: Set<TrackingProvider>
    ): TrackingMembershipApplyResult {
        val activeProvider = sourceMode.first()
            .toTrackingProvider()
            ?.let(trackingProviders::get)

        if (activeProvider == null) {
            val activeProfileId = profileManager.activeProfileId.value
            if (libraryPreferences.isSaved(input.itemId, input.itemType, activeProfileId)) {
                libraryPreferences.removeItem(input.itemId, input.itemType, activeProfileId)
            } else {
                libraryPreferences.addItem(toSavedLibraryItem(input), activeProfileId)
            }
            // Runs after either branch of the toggle, so each local change gets a debounced save.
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
            return TrackingMembershipApplyResult(requiredRemovalConfirmations = requiredConfirmations)
        }

        // True when the caller selected this provider in the confirmation step.
        val skipQueue = selection.contains(activeProvider.id)
        activeProvider.applyMembership(input, changes, skipQueue)

        return TrackingMembershipApplyResult()
    }

    // The library screens' entry points, with no provider chosen beforehand: a change that needs
    // the user's confirmation is not applied and reads as false. The local library here is one
    // list, so localListIds is not used.
    override suspend fun insertEntry(input: LibraryEntryInput, localListIds: Set<String>): Boolean =
        !syncEntry(input, emptySet()).hasRemovalConfirmations

    /**
     * Uses an empty selection, so any needed confirmation makes this return false with nothing
     * applied. Provider failures still surface as TrackingMembershipUpdateException.
     */
    override suspend fun applyMembershipChanges(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        localListIds: Set<String>,
    ): Boolean = !syncMembership(input, changes, emptySet()).hasRemovalConfirmations

    /**
     * Debounces saves. Two calls 200 ms apart cancel the first job during its delay, so only one
     * save runs, 500 ms after the second call. Nothing is scheduled while auto sync is off or the
     * user is logged out.
     */
    private fun scheduleSync(profileId: Int) {
        if (!autoSyncEnabled || !authManager.isLoggedIn()) {
            return
        }

        // Cancelling before replacing keeps at most one pending save.
        syncJob?.cancel()
        syncJob = scope.launch {
            delay(500L)
            librarySyncService.saveOnIo(profileId)
        }
    }

    /**
     * The first lambda changes the cached tab's title and description; the second sends the
     * request with this error message. Privacy goes only into the request, not into the cached
     * tab.
     */
    suspend fun updateList(
        listId: String,
        name: String,
        description: String,
        privacy: TraktListPrivacy
    ) {
        ensureAuthenticated()
        traktLibraryService.mutateLists(
            { state ->
                state.copy(tabs = state.tabs.map { tab ->
                    if (traktLibraryService.isSameList(tab, listId)) tab.copy(title = name, description = description) else tab
                })
            },
            {
                traktLibraryService.sendListChange(R.string.trakt_library_error_request_failed) { auth ->
                    traktLibraryService.api.updateUserList(
                        auth, "me", listId, TraktCreateOrUpdateListRequestDto(name, description, privacy.apiValue)
                    )
                }
            }
        )
    }

    /** A new personal list; it shows once the lists are read again (Trakt gives its id). */
    suspend fun createList(name: String, description: String?, privacy: TraktListPrivacy) {
        // Throws before any request when Trakt is not authenticated.
        ensureAuthenticated()
        traktLibraryService.sendListChange(R.string.library_error_save_list_failed) { auth ->
            traktLibraryService.api.createUserList(auth, "me", TraktCreateOrUpdateListRequestDto(name, description, privacy.apiValue))
        }
        // Re-reads the lists so the newly created list appears.
        traktLibraryService.refresh(true)
    }

    suspend fun deleteList(listId: String) {
        ensureAuthenticated()
        traktLibraryService.mutateLists(
            { state ->
                // The list's titles go with it.
                val removed = state.tabs.filter { traktLibraryService.isSameList(it, listId) }.map { it.key }.toSet()
                state.copy(tabs = state.tabs.filterNot { it.key in removed }, listItems = state.listItems - removed)
            },
            {
                traktLibraryService.sendListChange(R.string.trakt_library_error_delete_list_failed) { auth ->
                    traktLibraryService.api.deleteUserList(auth, "me", listId)
                }
            }
        )
    }

    suspend fun updateListPrivacy(
        userSlug: String,
        listId: String,
        privacy: TraktListPrivacy
    ) {
        ensureAuthenticated()
        // Only the authentication check happens here; everything else is done by the repository.
        traktLibraryService.updateListPrivacy(userSlug, listId, privacy)
    }

    /**
     * Puts "local" first, then merges each signed-in provider's membership in registry order;
     * linkedMapOf keeps that order, and a later key that matches an earlier one overwrites it.
     */
    suspend fun buildMembershipSnapshot(input: LibraryEntryInput): ListMembershipSnapshot {
        val activeProfileId = profileManager.activeProfileId.value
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
                if (provider.entries.first()) {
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
        // Restarts on each source change, so the snapshot always comes from the current source.
        return sourceMode
            .transformLatest { mode ->
                // Without a provider behind the mode, the title is a member of the local library or of nothing.
                emitAll(
                    providerFor(mode)?.observeStatus(itemId, itemType)
                        ?: libraryPreferences.itemFlow(itemId, itemType).map { ListMembershipSnapshot(mapOf("local" to it)) }
                )
            }
            .distinctUntilChanged()
    }

    /**
     * loadingState changes only through this setter.
     */
    fun setLoading(isLoading: Boolean) {
        _isSyncing.value = isLoading
    }

    suspend fun syncFromSourceMode() {
        // Returns without work when the current mode has no provider behind it.
        val provider = sourceMode.first()
            .toTrackingProvider()
            ?.let(trackingProviders::get)
            ?: return
        val trigger = TrackingSyncTrigger.AUTOMATIC
        // The work is done by the provider's scrobble call.
        provider.scrobble()
    }

    override suspend fun reorderPersonalLists(ids: List<String>) {
        ensureAuthenticated()
        // Strips "personal:" and keeps ids that parse as Long for the request, so ["personal:12",
        // "personal:abc", "7"] becomes [12, 7]. The cached reorder below still matches on the raw
        // ids.
        val syncedIds = ids.mapNotNull { id ->
            id.removePrefix("personal:").toLongOrNull()
        }
        // When no id parses, neither the cache nor Trakt is changed.
        if (syncedIds.isNotEmpty()) {
            traktLibraryService.mutateLists(
                { state ->
                    // Each id moves its personal list to the end, in the order given.
                    val moved = ids.mapNotNull { id ->
                        state.tabs.firstOrNull { it.type == LibraryListTab.Type.PERSONAL && traktLibraryService.isSameList(it, id) }
                    }.distinctBy { it.key }
                    // Moved tabs go to the end in the given order. For example, tabs [W, A, B, C]
                    // with ids for C and then A become [W, B, C, A].
                    state.copy(tabs = state.tabs.filterNot { tab -> moved.any { it.key == tab.key } } + moved)
                },
                {
                    traktLibraryService.sendListChange(R.string.trakt_library_error_reorder_lists_failed) { auth ->
                        traktLibraryService.api.reorderUserLists(auth, "me", TraktReorderListsRequestDto(syncedIds))
                    }
                }
            )
        }
    }

    /**
     * Every Trakt list edit calls this first. error() throws IllegalStateException with the
     * localized message.
     */
    private suspend fun ensureAuthenticated() {
        if (traktAuthDataStore.isAuthenticated.first().not()) {
            error(appContext.getString(R.string.trakt_error_auth_required))
        }
    }
}
