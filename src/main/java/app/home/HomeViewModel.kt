/*
 * Holds the state behind a TV home screen and turns screen events into work on the repositories
 * and stores it is given. Observers started in init feed the read-only StateFlows the screen
 * collects, and the screen reports focus, visibility and clicks back through the public methods.
 * Mutable flows are changed with update, and most caches are concurrent collections. The plain
 * maps rowsByKey and pendingCatalogs are touched only inside synchronized(lock). A next page is
 * requested through handle(OnLoadMoreCatalog). A put-off row is loaded through
 * loadDeferredCatalog. A lists-dialog save needs toggleLibrary to have set listsTarget first.
 */
package app.home

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.trakt.AddonRepository
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.media.parse.CacheHolder
import app.profile.ProfileManager
import app.state.AppState
import app.sync2.StartupSyncService
import app.trakt.AddonCatalogSource
import app.trakt.MdbListRepository
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.MDBListSettings
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TmdbSettings
import network.CatalogKeys
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * playerSettingsDataStore is a plain constructor parameter and not a property: it is read once,
 * while the instance is built, to create modeFlow.
 */
class HomeViewModel(
    internal val appContext: Context,
    internal val addonRepository: AddonRepository,
    internal val startupSyncService: StartupSyncService,
    internal val catalogRepository: AddonCatalogSource,
    internal val watchProgressRepository: WatchProgressOps,
    internal val libraryRepository: LibraryEntryOps,
    internal val metaRepository: SearchFlows,
    internal val collectionsDataStore: CollectionsDataStore,
    internal val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    playerSettingsDataStore: PlayerSettingsStore,
    internal val tmdbSettingsDataStore: TmdbSettingsStore,
    internal val mdbListSettingsDataStore: LocalStore,
    internal val traktSettingsDataStore: ProgressDao,
    internal val authSessionNoticeDataStore: AuthSessionNoticeDataStore,
    internal val tmdbService: TmdbService,
    internal val tmdbMetadataService: TmdbMetadataService,
    internal val mdbListRepository: MdbListRepository,
    internal val trailerService: CacheHolder,
    internal val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    internal val cwEnrichmentCache: CacheDao,
    val profileManager: ProfileManager,
    tvRecommendationManager: AppState
) : ViewModel() {

    /**
     * Writers use update { copy(...) } rather than assigning, so changes from several coroutines
     * to different fields (activeItems, listMembership, listsError and others) don't overwrite
     * each other.
     */
    internal val _screenState = MutableStateFlow(HomeUiState())
    val screenState: StateFlow<HomeUiState> =
        _screenState.asStateFlow()

    internal val _homeState = MutableStateFlow(ModernHomePresentationState())
    val homeState: StateFlow<ModernHomePresentationState> =
        _homeState.asStateFlow()

    internal val _previewState = MutableStateFlow<Map<String, CatalogRow>>(emptyMap())
    val previewState: StateFlow<Map<String, CatalogRow>> =
        _previewState.asStateFlow()

    internal val _detailsFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> =
        _isRefreshing.asStateFlow()

    /**
     * Maps every settings emission to the ordinal of streamAutoPlayMode. distinctUntilChanged
     * drops repeats, so a change to any other player setting emits nothing. For example, ordinal
     * 1, then an unrelated setting changes, gives ordinal 1 again and no new emission.
     */
    val modeFlow: Flow<Int> =
        playerSettingsDataStore.settingsFlow.map { it.streamAutoPlayMode.ordinal }
            .distinctUntilChanged()

    internal val _episodeState = MutableStateFlow<List<MetaPreview>>(emptyList())
    val episodeState: StateFlow<List<MetaPreview>> =
        _episodeState.asStateFlow()

    /**
     * Written by updateFocus and reset by resetFocusState. HomeContent restores focus from it each
     * time restoreFocusToken changes.
     */
    internal val _focusState = MutableStateFlow(HomeScreenFocusState())
    val focusState: StateFlow<HomeScreenFocusState> =
        _focusState.asStateFlow()

    internal val _secondaryFocusState = MutableStateFlow(HomeScreenFocusState())
    internal val secondaryFocusState: StateFlow<HomeScreenFocusState> =
        _secondaryFocusState.asStateFlow()

    internal val _countState = MutableStateFlow(0)
    internal val countState: StateFlow<Int> =
        _countState.asStateFlow()

    internal val contentKeyState = MutableStateFlow(ContentKeys.DEFAULT)

    /**
     * Catalog keys whose next page is being fetched. handle refuses a second load-more for a key
     * while it is in this set.
     */
    internal val inFlightKeys = MutableStateFlow<Set<String>>(emptySet())

    val inFlightKeysFlow: StateFlow<Set<String>> =
        inFlightKeys.asStateFlow()

    internal val searchText = MutableStateFlow<String?>(null)
    val searchTextFlow: StateFlow<String?> = searchText.asStateFlow()

    internal val pendingNavigation = MutableStateFlow<String?>(null)
    val pendingNavigationFlow: StateFlow<String?> = pendingNavigation.asStateFlow()

    /**
     * Kept to at most 64 entries by cacheMetaPreview.
     */
    internal val previewCache = MutableStateFlow<Map<String, MetaPreview>>(emptyMap())
    val previewCacheFlow: StateFlow<Map<String, MetaPreview>> =
        previewCache.asStateFlow()

    internal val focusedKeys = MutableStateFlow<Set<String>>(emptySet())
    val focusedKeysFlow: StateFlow<Set<String>> =
        focusedKeys.asStateFlow()

    /**
     * Monitor for rowsByKey and pendingCatalogs, which are plain LinkedHashMaps. Reads and writes
     * of them in this class happen inside synchronized(lock).
     */
    internal val lock = Any()

    /**
     * Insertion-ordered rows by catalog key. handle replaces a row here and then calls
     * notifyRowChanged with the old and new row.
     */
    internal val rowsByKey = LinkedHashMap<String, CatalogRow>()

    internal val rowIndex = LinkedHashMap<String, MetaPreview>()

    val rowHistory = ArrayList<String>()

    internal var visibleRows: List<CatalogRow> = emptyList()

    internal var catalogOrder: List<CatalogRow> = emptyList()

    internal var upcomingItems: List<EpisodeEntry> = emptyList()

    internal var activeKeys: Set<String> = emptySet()

    internal var catalogsLoaded = false

    var catalogMap: Map<String, Pair<Addon, CatalogDescriptor>> = emptyMap()

    var homeRows: List<String> = emptyList()

    // Home's collection rows by their row key ("collection_" and the id).
    internal var collectionMap: Map<String, com.teltavan.tv.domain.model.Collection> = emptyMap()

    /**
     * reloadCatalogs cancels this job before starting another, so only the latest loadCatalogs run
     * it started stays active.
     */
    internal var reloadJob: Job? = null

    internal var focusFlag = false

    internal val loadSemaphore = Semaphore(3)

    /**
     * Incremented by each deferred catalog load that loadDeferredCatalog starts; setFocusCount
     * overwrites it.
     */
    internal var focusCount = 0

    internal val selectedIds = LinkedHashSet<String>()

    var lastQuery: String? = null

    /**
     * loadDeferredCatalog passes this value as the generation of the load it starts, tying the
     * load to the latest recorded refresh.
     */
    internal var lastRefreshMillis = 0L

    internal var startupSplashShown = false

    internal val catalogPages = LinkedHashMap<String, Any>()

    val seenRowKeys = LinkedHashSet<String>()

    val seenItemKeys = LinkedHashSet<String>()

    /**
     * Compose snapshot maps: composables that read an entry recompose when it changes.
     */
    val rowActionState = SnapshotStateMap<String, Int>()

    val heroActionState = SnapshotStateMap<String, Int>()

    internal var pendingTitle: String? = null

    internal var resetAt: Long = 0L

    internal var discoverJob: Job? = null

    internal var tmdbSettings: TmdbSettings = TmdbSettings()

    internal var mdbListSettings: MDBListSettings = MDBListSettings()

    internal var seekJob: Job? = null

    internal var pendingEntry: String? = null

    internal var searchResults: List<MetaPreview> = emptyList()

    internal var pendingEpisodes: List<Pair<MetaPreview?, MetaPreview>> = emptyList()

    internal val catalogState = CatalogState()

    /**
     * These sets are backed by ConcurrentHashMap, so coroutines on different dispatchers can add
     * and remove ids without taking lock.
     */
    val favoriteIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    internal val watchlistIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    val catalogKeySet = ConcurrentHashMap.newKeySet<String>()
    val watchedIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    internal val artworkCache: MutableMap<String, Any> = ConcurrentHashMap()
    internal val posterCache: MutableMap<String, String> = ConcurrentHashMap()
    internal val backdropCache: MutableMap<String, String> = ConcurrentHashMap()
    internal val logoCache: MutableMap<String, String> = ConcurrentHashMap()

    @Volatile internal var lookupKeys: Set<String> = emptySet()
    @Volatile internal var lookupMap: Map<String, String> = emptyMap()

    internal val episodeCache: MutableMap<String, List<MetaPreview>> = ConcurrentHashMap()
    /**
     * A synchronized LinkedHashMap rather than a ConcurrentHashMap, because values may be null and
     * ConcurrentHashMap rejects null values. It also keeps insertion order.
     */
    internal val metaCache: MutableMap<String, MetaPreview?> = Collections.synchronizedMap(LinkedHashMap<String, MetaPreview?>())
    internal val continueWatchingCache = ConcurrentHashMap<String, MetaPreview>()
    internal val recentQueries: MutableList<String> = Collections.synchronizedList(ArrayList<String>())
    internal val inProgressKeys = ConcurrentHashMap.newKeySet<String>()
    val loadingCatalogKeys = ConcurrentHashMap.newKeySet<String>()
    internal val enrichedMetas = ConcurrentHashMap<String, MetaPreview>()
    internal val trailerCache = ConcurrentHashMap<String, String>()

    /**
     * resetState bumps this after the caches are cleared, so a collector sees a new number after
     * each reset.
     */
    internal val refreshCount = MutableStateFlow(0)

    internal var refreshJob: Job? = null
    var detailsJob: Job? = null
    internal var pendingRowKey: String? = null
    internal var pendingPreview: MetaPreview? = null
    internal var copyJob: Job? = null
    internal var pendingKey: String? = null
    /**
     * Catalog loads by key; onCleared cancels each one and empties the map.
     */
    internal val catalogJobs = LinkedHashMap<String, Job>()
    internal var continueWatchingJob: Job? = null
    // The layout settings' continue-watching switch, as home last read it (setContinueWatchingEnabledInternal).
    internal var continueWatchingEnabled = true
    internal var followingSet: Set<String> = emptySet()
    internal var prefetchJob: Job? = null
    internal var pendingLibraryEntry: LibraryEntryInput? = null
    internal var pendingListChanges: ListMembershipChanges? = null

    @Volatile internal var isCatalogLoading: Boolean = false

    @Volatile
    internal var sortMode: ContinueWatchingSortMode = ContinueWatchingSortMode.DEFAULT

    /**
     * elapsedRealtime is monotonic and ignores wall-clock changes, so the splash timing below
     * can't go negative or jump when the clock is set.
     */
    internal val startedAtMillis = SystemClock.elapsedRealtime()
    @Volatile internal var isActive = true

    internal var syncJob: Job? = null

    internal val maxConcurrency = 4

    /**
     * loadDeferredCatalog uses the return value of add on this set as a guard: a key already
     * present is never loaded a second time.
     */
    val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Catalogs put off until their row comes near the screen, by catalog key. loadDeferredCatalog
     * removes an entry under lock before loading it.
     */
    internal val pendingCatalogs = LinkedHashMap<String, Pair<Addon, CatalogDescriptor>>()
    internal val pendingQueue = ArrayList<Pair<String, Pair<Addon, CatalogDescriptor>>>()

    var lastSyncSeen: Long = 0L

    @Volatile internal var pendingSelection: String? = null

    var startupJob: Job? = null

    /**
     * When true, the next updateFocus call is dropped and the flag is reset, so exactly one focus
     * report is ignored.
     */
    internal var suppressFocusUpdatesThisSession = false

    /**
     * The six observers run concurrently in viewModelScope. Launch order is not the order in which
     * they first emit, and all of them end when the scope is cancelled.
     */
    init {
        viewModelScope.launch { observeAddons() }
        viewModelScope.launch { observeSettings() }
        viewModelScope.launch { observeContinueWatching() }
        viewModelScope.launch { observeLibrary() }
        viewModelScope.launch { observeProfileChanges() }
        viewModelScope.launch { observeHomeScreen() }
    }

    /**
     * Empties every per-item cache and the continue-watching lists. Its last step bumps
     * refreshCount, so anything reacting to that counter already finds the caches empty.
     */
    internal fun resetState() {
        artworkCache.clear()
        posterCache.clear()
        backdropCache.clear()
        logoCache.clear()
        episodeCache.clear()
        metaCache.clear()
        continueWatchingCache.clear()
        recentQueries.clear()
        inProgressKeys.clear()
        loadingCatalogKeys.clear()
        enrichedMetas.clear()
        trailerCache.clear()
        lookupKeys = emptySet()
        lookupMap = emptyMap()
        // Watched-series listeners re-read their state together with the cache reset, so it never
        // describes items that were just dropped.
        watchedSeriesStateHolder.notifySync()
        _screenState.update { state ->
            state.copy(
                activeItems = emptyList(),
                recentItems = emptyList()
            )
        }
        refreshCount.value += 1
    }

    internal fun refreshHomeData() {
        // Watch progress is reloaded on the IO dispatcher and isn't tracked by a job, so repeated
        // calls can overlap. The catalog refresh, by contrast, cancels the previous refreshJob, so
        // only the newest catalog refresh started here keeps running.
        viewModelScope.launch(Dispatchers.IO) { refreshWatchProgress() }
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { refreshCatalogData() }
    }

    // The startup splash stays visible for at least one second after creation.
    internal fun startupSplashRemainingMillis(): Long =
        (1000L - (SystemClock.elapsedRealtime() - startedAtMillis)).coerceAtLeast(0L)

    /**
     * Cancelling first stops an older load from finishing after a newer one and overwriting its
     * rows.
     */
    fun reloadCatalogs() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch { loadCatalogs() }
    }

    fun clearPendingSelection() {
        pendingTitle = null
    }

    fun setLastRefreshMillis(millis: Long) {
        lastRefreshMillis = millis
    }

    fun setSearchText(text: String?) {
        searchText.value = text
    }

    fun clearFocusFlag() {
        focusFlag = false
    }

    fun clearPendingNavigation() {
        pendingEntry = null
    }

    fun setFocusCount(c: Int) {
        focusCount = c
    }

    fun clearPendingRowKey() {
        pendingRowKey = null
    }

    fun resetTimestamp() {
        resetAt = 0L
    }

    // Keeps at most 64 previews, evicting the oldest entries first.
    fun cacheMetaPreview(meta: MetaPreview, id: String) {
        // MutableStateFlow.update may run this lambda more than once under contention, so it only
        // builds a new map from current. Map plus keeps insertion order, so the first key is the
        // oldest. With 64 entries, adding a 65th id removes the first one. Adding an id that is
        // already present keeps its old position, so it doesn't become newer.
        previewCache.update { current ->
            var next = current + (id to meta)
            if (next.size > 64) {
                val trimmed = LinkedHashMap(next)
                while (trimmed.size > 64) {
                    trimmed.remove(trimmed.keys.first())
                }
                next = trimmed
            }
            next
        }
    }

    fun resetFocusState() {
        _focusState.value = HomeScreenFocusState()
    }

    /**
     * Cancels the tracked jobs and every catalog load before the base class clears. catalogJobs is
     * emptied so no handle to a cancelled job stays behind.
     */
    override fun onCleared() {
        syncJob?.cancel()
        startupJob?.cancel()
        continueWatchingJob?.cancel()
        prefetchJob?.cancel()
        cancelCatalogLoads()
        for (job in catalogJobs.values) {
            job.cancel()
        }
        catalogJobs.clear()
        super.onCleared()
    }

    fun handle(event: MetadataOverrides) {
        when (event) {
            is OnLoadMoreCatalog -> {
                val catalogId = event.catalogId
                val addonId = event.addonId
                val type = event.type
                val key = CatalogKeys.catalogKey(addonId, type, catalogId)
                val row = getRow(key)
                if (row == null || row.isLoading || !row.hasMore || inFlightKeys.value.contains(key)) return
                // The row is marked loading under lock. It is replaced and notifyRowChanged is
                // called only when the copy differs by data-class equality, so a row that is
                // already loading sends no change.
                synchronized(lock) {
                    val current = rowsByKey[key]
                    if (current != null) {
                        val updated = current.copy(isLoading = true)
                        if (updated != current) {
                            rowsByKey[key] = updated
                            notifyRowChanged(key, current, updated)
                        }
                    }
                }
                // The key is marked in flight before the coroutine starts, so a repeated call in
                // between is refused by the check above.
                inFlightKeys.update { it + key }
                viewModelScope.launch {
                    // The row passed on is the one read before the loading flag was set.
                    loadCatalogPage(row, catalogId, addonId, key)
                }
            }

            is WatchStateHolder -> {
                val contentId = event.contentId
                val season = event.season
                val episode = event.episode
                val nextUp = event.nextUp
                if (nextUp) {
                    // Next-up is dismissed optimistically: both lists drop the series' next-up
                    // cards at once, compared by normalized id, and dismissNextUp then persists
                    // the change.
                    val normalized = normalizeContentId(contentId)
                    // Only next-up entries of the series are dropped; in-progress entries stay.
                    _screenState.update { state ->
                        state.copy(
                            activeItems = state.activeItems.filterNot { next ->
                                when (next) {
                                    is NextUpItem -> normalizeContentId(next.info.contentId) == normalized
                                    is InProgressItem -> false
                                }
                            },
                            recentItems = state.recentItems.filterNot { next ->
                                when (next) {
                                    is NextUpItem -> normalizeContentId(next.info.contentId) == normalized
                                    is InProgressItem -> false
                                }
                            }
                        )
                    }
                    viewModelScope.launch { dismissNextUp(normalized) }
                    return
                }
                // Reached only when nextUp is false, so removeWatchProgress always receives false
                // here.
                viewModelScope.launch { removeWatchProgress(nextUp, season, episode, contentId) }
            }

            MovieFeedState -> {
                // Launched directly rather than through refreshJob, so refreshHomeData doesn't
                // cancel this refresh.
                viewModelScope.launch { refreshCatalogData() }
            }
        }
    }

    /**
     * A key that is already loading, or no longer in pendingCatalogs, leaves this as a no-op. The
     * removal under lock means two quick calls for the same key find the entry only once.
     */
    fun loadDeferredCatalog(catalogKey: String) {
        if (!pendingKeys.contains(catalogKey)) {
            val pair = synchronized(lock) {
                pendingCatalogs.remove(catalogKey)
            }
            if (pair != null && pendingKeys.add(catalogKey)) {
                val (addon, descriptor) = pair
                val generation = lastRefreshMillis
                focusCount++
                loadCatalog(addon, descriptor, generation, false, false)
                return
            }
        }
    }

    /**
     * Called by saveFocus and by the layouts. It replaces the whole saved focus but carries over
     * focusedItemKey from the current state, since callers don't supply it.
     */
    fun updateFocus(
        focusedRowIndex: Int,
        focusedItemIndex: Int,
        focusedRowKey: String?,
        focusedItemKeyByRow: Map<String, String>,
        catalogRowScrollStates: Map<String, Pair<Int, Int>>,
        verticalScrollIndex: Int,
        verticalScrollOffset: Int
    ) {
        if (suppressFocusUpdatesThisSession) {
            suppressFocusUpdatesThisSession = false
            return
        }
        val heroItemKey = _focusState.value.focusedItemKey
        val next = HomeScreenFocusState(
            focusedRowIndex = focusedRowIndex,
            focusedItemIndex = focusedItemIndex,
            focusedRowKey = focusedRowKey,
            focusedItemKeyByRow = focusedItemKeyByRow,
            verticalScrollIndex = verticalScrollIndex,
            verticalScrollOffset = verticalScrollOffset,
            catalogRowScrollStates = catalogRowScrollStates,
            focusedItemKey = heroItemKey,
            hasSavedFocus = true
        )
        // Equal states are skipped; a StateFlow also doesn't emit when the new value equals the
        // current one.
        if (_focusState.value == next) return
        _focusState.value = next
    }

    // ── HomeScreen (HomeScreenComposables.kt) ─────────────────────────────

    internal val _hasLoadedOnce = MutableStateFlow(false)
    /** The rows have finished loading once: coming back to home shows them without the loading overlay. */
    val hasLoadedOnce: StateFlow<Boolean> = _hasLoadedOnce.asStateFlow()

    /**
     * A counter rather than a Boolean, so every opening yields a new value that the StateFlow
     * emits even when home opens twice in a row.
     */
    internal val _restoreFocusToken = MutableStateFlow(0)
    /** Counts home's openings; a layout restores its saved focus on each (HomeContent does so from [focusState]). */
    val restoreFocusToken: StateFlow<Int> = _restoreFocusToken.asStateFlow()

    /** Each row's focused card and scroll offset, by row key, as the layouts saved them. */
    val rowFocusIndices = ConcurrentHashMap<String, Int>()
    /**
     * saveFocus merges into this map with putAll, so rows missing from the latest report keep
     * their earlier offsets.
     */
    val rowScrollOffsets = ConcurrentHashMap<String, Int>()

    internal val _heroBackdropUrl = MutableStateFlow<String?>(null)
    val heroBackdropUrl: StateFlow<String?> = _heroBackdropUrl.asStateFlow()

    internal val _focusedItem = MutableStateFlow<MetaPreview?>(null)
    /** The title whose card has focus, which the hero shows. */
    val focusedItem: StateFlow<MetaPreview?> = _focusedItem.asStateFlow()

    // No trailer is fetched for home's cards in this version (HomeContent gets no preview URLs).
    val trailerUrls: StateFlow<Map<String, String>> = MutableStateFlow<Map<String, String>>(emptyMap()).asStateFlow()

    internal val _expandedRowKeys = MutableStateFlow<Set<String>>(emptySet())
    /** The modern layout's row whose cards are expanded: the focused one. */
    val expandedRowKeys: StateFlow<Set<String>> = _expandedRowKeys.asStateFlow()

    /** Back on home (ON_RESUME): continue watching is read again, as the player may have saved a place. */
    fun onScreenResumed() {
        // Called on the main thread here, unlike refreshHomeData, which runs the same reload on
        // Dispatchers.IO.
        refreshWatchProgress()
    }

    fun onHomeOpened() {
        _restoreFocusToken.value += 1
    }

    /** A focused card: the hero shows it, laid over with TMDB's details. */
    fun onItemFocused(meta: MetaPreview) {
        // The plain preview is published first so the hero changes at once; enrichHero then works
        // on the same title.
        _focusedItem.value = meta
        enrichHero(meta)
    }

    /** A row asks for its next page once focus reaches its last card. */
    fun loadMoreRow(row: CatalogRow) {
        // handle checks again for loading and in-flight state, so calling this on every focus of
        // the last card doesn't start duplicate loads.
        if (row.hasMore) handle(OnLoadMoreCatalog(row.catalogId, row.addonId, row.apiType))
    }

    /** A put-off row (a placeholder) came near the screen: it loads now. */
    fun onRowVisible(row: CatalogRow) {
        // The key is built with the same CatalogKeys.catalogKey call that handle uses, so it
        // matches the catalog key that loadDeferredCatalog looks up.
        loadDeferredCatalog(CatalogKeys.catalogKey(row.addonId, row.apiType, row.catalogId))
    }

    /** The row whose card has focus is the expanded one. */
    fun onRowFocused(row: CatalogRow) {
        // The set is replaced rather than added to, so at most one row is expanded at a time.
        _expandedRowKeys.value = setOf(CatalogKeys.catalogKey(row.addonId, row.apiType, row.catalogId))
    }

    /** A layout's focus as HomeContent reports it: the list's place, the focused card, each row's scroll position. */
    fun saveFocus(index: Int, offset: Int, rowKey: String?, rowIndex: Int, itemIndex: Int, rowPositions: Map<String, Int>) {
        // A null rowKey stores no card index. Each row position becomes a pair with a zero second
        // element, for example "a" to 5 becomes "a" to (5, 0). focusedItemKeyByRow is passed
        // empty, so each save clears it.
        rowKey?.let { rowFocusIndices[it] = itemIndex }
        rowScrollOffsets.putAll(rowPositions)
        updateFocus(rowIndex, itemIndex, rowKey, emptyMap(), rowPositions.mapValues { it.value to 0 }, index, offset)
    }

    fun onModernBackdropChanged(url: String?) {
        _heroBackdropUrl.value = url
    }

    /**
     * Unlike onItemFocused, this does not start enrichHero.
     */
    fun onPosterDialogOpened(meta: MetaPreview) {
        _focusedItem.value = meta
    }

    /** The poster dialog's library toggle: the local library saves or drops the title; a tracker's opens its lists. */
    fun toggleLibrary(preview: MetaPreview, addonBaseUrl: String?, mode: LibrarySourceMode) {
        // For a tracker source the title is kept in listsTarget for retryListsLoad to save. The
        // dialog opens with one entry, "local", seeded from savedMap.
        if (mode != LibrarySourceMode.LOCAL) {
            val key = metaKey(preview.id, preview.apiType)
            listsTarget = preview
            _screenState.update {
                it.copy(showListsDialog = true, listsDialogTitle = preview.name, listsError = null,
                    listMembership = mapOf("local" to (it.savedMap[key] == true)))
            }
            return
        }
        // Local mode inserts the entry through insertEntry with the title's library input.
        viewModelScope.launch { libraryRepository.insertEntry(libraryInput(preview, addonBaseUrl)) }
    }

    /** Marks a movie (its progress at the end) or a series (the watched series) watched, or not. */
    fun toggleWatched(preview: MetaPreview, isMovie: Boolean) {
        // The watched status is read before the coroutine starts, so the toggle acts on what the
        // screen showed at the click.
        val watched = _screenState.value.watchedMap[metaKey(preview.id, preview.apiType)] == true
        viewModelScope.launch {
            if (!isMovie) {
                val ids = watchedSeriesStateHolder.watchedFlow.value
                // For a series the whole watched set is replaced, with this id added or removed.
                watchedSeriesStateHolder.replaceAll(if (watched) ids - preview.id else ids + preview.id)
            } else if (watched) {
                watchProgressRepository.removeProgress(preview.id, null, null)
            } else {
                val now = System.currentTimeMillis()
                // position and duration are both 1, so the recorded progress ratio is 1/1, a
                // finished movie.
                watchProgressRepository.upsertProgress(WatchProgress(preview.id, preview.apiType, preview.name, preview.poster,
                    preview.background, preview.logo, preview.id, position = 1L, duration = 1L, lastWatched = now))
            }
        }
    }

    /**
     * Set by toggleLibrary and cleared by dismissListsDialog; retryListsLoad returns at once while
     * it is null.
     */
    internal var listsTarget: MetaPreview? = null

    fun toggleListMembership(tab: LibraryListTab) {
        // A tab missing from the map counts as not a member, so its first toggle sets it to true.
        _screenState.update { it.copy(listMembership = it.listMembership + (tab.key to (it.listMembership[tab.key] != true))) }
    }

    /** The lists dialog's save: the title's membership as edited; a failure stays in the dialog, to be tried again. */
    fun retryListsLoad() {
        val preview = listsTarget ?: return
        // The membership is captured before launching, so edits made while the save runs don't
        // change what is sent.
        val membership = _screenState.value.listMembership
        _screenState.update { it.copy(isListsLoading = true, listsError = null) }
        viewModelScope.launch {
            // Any exception from the save counts as false. The dialog then stays open with a
            // generic error and isListsLoading cleared, so the user can save again.
            val saved = runCatching {
                libraryRepository.applyMembershipChanges(libraryInput(preview, preview.sourceAddonBaseUrl), ListMembershipChanges(membership))
            }.getOrDefault(false)
            _screenState.update {
                if (saved) it.copy(isListsLoading = false, showListsDialog = false)
                else it.copy(isListsLoading = false, listsError = appContext.getString(R.string.error_generic))
            }
        }
    }

    fun dismissListsDialog() {
        listsTarget = null
        _screenState.update { it.copy(showListsDialog = false, listMembership = emptyMap(), listsError = null) }
    }

    /**
     * Pending changes are cleared before the save runs, then the save follows the same path as a
     * retry.
     */
    fun confirmListChanges() {
        _screenState.update { it.copy(pendingListChanges = emptyList()) }
        retryListsLoad()
    }

    fun dismissListChanges() {
        _screenState.update { it.copy(pendingListChanges = emptyList()) }
    }

    /**
     * Copies the preview's fields into a library entry. Callers choose the addon URL:
     * toggleLibrary passes its argument, and retryListsLoad passes preview.sourceAddonBaseUrl.
     */
    internal fun libraryInput(preview: MetaPreview, addonBaseUrl: String?) = LibraryEntryInput(
        id = preview.id, type = preview.apiType, name = preview.name, poster = preview.poster,
        background = preview.background, logo = preview.logo, description = preview.description,
        releaseInfo = preview.releaseInfo, addonBaseUrl = addonBaseUrl,
    )
}
