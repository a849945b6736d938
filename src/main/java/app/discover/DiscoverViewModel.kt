/*
 * Drives a search-and-discover screen. Every handler writes to one uiState flow, which is exposed
 * read-only as viewState. Search rows build up in a private catalogRows map, ordered by rowOrder,
 * and publishCatalogRows merges them into that state. A typed query goes from onEvent to
 * updateQuery. updateQuery calls resetSearch, which bumps generation so that coroutines started
 * for an older query can detect with isCurrentQuery that they are stale. Discover browsing loads
 * the non-search catalogs of the enabled addons, restores the saved catalog key, fetches pages
 * through loadAddonRows and releases buffered results fifty at a time.
 */
package app.discover

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dates.CatalogFilter
import app.trakt.AddonRepository
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.trakt.AddonCatalogSource
import app.trakt.MetaRepository
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.SearchHistoryRepository
import com.teltavan.tv.data.local.AuthService
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.enabledAddons
import com.teltavan.tv.domain.model.skipStep
import com.teltavan.tv.domain.model.stableKey
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tmdb.CompanyLookup

/**
 * discoverSelectionDataStore only reads and writes the selected discover catalog key.
 * metaRepository is cast to MetaRepository when details are prefetched.
 */
class DiscoverViewModel(
    internal val addonRepository: AddonRepository,
    internal val catalogRepository: AddonCatalogSource,
    internal val metaRepository: SearchFlows,
    private val discoverSelectionDataStore: AuthService,
    internal val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    internal val searchHistoryDataStore: SearchHistoryRepository,
    internal val watchProgressRepository: WatchProgressOps,
    watchedSeriesStateHolder: WatchedSeriesStateHolder,
    internal val posterOptions: LibraryDetailViewModel,
    internal val context: Context,
) : ViewModel() {

    /**
     * Handlers change this only through update, which applies each copy atomically, so concurrent
     * coroutines do not overwrite each other's fields.
     */
    val uiState = MutableStateFlow(SearchUiState())
    val viewState: StateFlow<SearchUiState> = uiState.asStateFlow()
    private var focusedIndex = -1
    private var cachedEntries: Map<String, Any?> = emptyMap()

    val seenIds = MutableStateFlow<Set<String>>(emptySet())
    val seenIdsState: StateFlow<Set<String>> = seenIds.asStateFlow()
    val watchedSeries = watchedSeriesStateHolder.watchedFlow

    /**
     * Working copy of search rows keyed by stable key. Display order comes from rowOrder, not from
     * the map's insertion order.
     */
    internal val catalogRows = LinkedHashMap<String, CatalogRow>()
    internal val rowOrder = mutableListOf<String>()
    internal var activeJobs: List<Job> = emptyList()
    /**
     * Incremented by each resetSearch. A search coroutine captures the value at launch, so results
     * arriving after a newer query started fail isCurrentQuery.
     */
    internal var generation = 0L
    private var queryJob: Job? = null
    internal var lastQuery: String? = null
    private var suggestJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Set when more discover rows were requested and nothing was buffered to show.
     */
    internal var pendingRefresh = false
    internal var refreshJob: Job? = null
    internal var loadMoreJob: Job? = null
    /**
     * Cleared on a retry and whenever the query drops below two characters.
     */
    internal var pendingCursor: String? = null
    internal var pendingRowKey: String? = null
    internal var endReached = false
    private var detailJob: Job? = null
    internal var pageCount = 0

    private var currentFilter: String? = null
    @JvmField internal var ready = false
    /**
     * When true, publishCatalogRows passes each non-placeholder row through
     * CatalogFilter.removeUnreleased with today's date.
     */
    internal var filterByDate = false
    internal var hasRunImmediately = false

    /**
     * The collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     * posterOptions is started with the same scope.
     */
    init {
        posterOptions.start(viewModelScope)
        viewModelScope.launch { collectProgress() }
        viewModelScope.launch { collectDiscoverLocation() }
        viewModelScope.launch { collectPosterLayout() }
        viewModelScope.launch { collectCatalogTypeSuffix() }
        viewModelScope.launch { collectRecentSearches() }
    }

    // Created only after the startup jobs have been launched
    private val requestedIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * A catalog qualifies if it supports the search extra and every required extra is search
     * itself. For example, a required search plus an optional genre is included, but a required
     * genre excludes the catalog.
     */
    internal fun searchableCatalogs(addons: List<Addon>): List<Pair<Addon, CatalogDescriptor>> {
        return addons.flatMap { addon ->
            addon.catalogs.filter { catalog ->
                catalog.supportsExtra("search") &&
                    catalog.extra.all { extra ->
                        !extra.isRequired || extra.name.equals("search", ignoreCase = true)
                    }
            }.map { catalog -> addon to catalog }
        }
    }

    /**
     * Both checks must hold. query is compared with the trimmed submittedQuery, so callers must
     * pass an already trimmed string.
     */
    internal fun isCurrentQuery(requestGeneration: Long, query: String): Boolean =
        requestGeneration == generation && viewState.value.submittedQuery.trim() == query

    // Loads the discover catalogs of the enabled addons and restores the saved selection
    internal suspend fun loadDiscoverCatalogs() {
        // Returning before discoverLoading is set leaves the flags untouched while discover is
        // OFF.
        if (uiState.value.discoverLocation == DiscoverLocation.OFF) return
        uiState.update { it.copy(discoverLoading = true) }
        val addons = try {
            addonRepository.installedAddons.first().enabledAddons()
        } catch (e: Exception) {
            // Marking the state initialized on failure stops loadInitialRows from retrying, since
            // it returns once discoverInitialized is true.
            uiState.update { it.copy(discoverInitialized = true, discoverLoading = false) }
            return
        }
        // This is the inverse of the search filter: only catalogs that require search are dropped.
        // A catalog with an optional search extra shows up both here and in searchableCatalogs.
        val catalogs = addons.flatMap { addon ->
            addon.catalogs.filterNot { catalog ->
                catalog.supportsExtra("search") &&
                    catalog.extra.any { extra ->
                        extra.name.equals("search", ignoreCase = true) && extra.isRequired
                    }
            }.map { catalog ->
                val genres = catalog.extra
                    .firstOrNull { extra -> extra.name.equals("genre", ignoreCase = true) }
                    ?.options ?: emptyList()
                // The key joins addon id, api type and catalog id with underscores, e.g. addon
                // "a", type "movie", catalog "top" gives "a_movie_top". Genres are the options of
                // the genre extra, or empty if there is none.
                DiscoverCatalogOption(
                    "${addon.id}_${catalog.apiType}_${catalog.id}",
                    addon.id,
                    addon.displayName,
                    addon.baseUrl,
                    catalog.id,
                    catalog.name,
                    catalog.apiType,
                    genres,
                    catalog.supportsExtra("skip"),
                    catalog.skipStep(),
                )
            }
        }
        // The persisted key wins, then the key already in state, then the first catalog. With no
        // catalogs, selected is null and the type falls back to "movie".
        val savedKey = discoverSelectionDataStore.getSelectedCatalogKey()
        val currentKey = uiState.value.selectedDiscoverCatalogKey
        val selected = catalogs.firstOrNull { it.key == savedKey }
            ?: catalogs.firstOrNull { it.key == currentKey }
            ?: catalogs.firstOrNull()
        val type = selected?.type ?: "movie"
        // Results are cleared, paging restarts at page 1 and hasMore is set, so the forced load
        // below starts a fresh list.
        uiState.update {
            it.copy(
                installedAddons = addons,
                discoverInitialized = true,
                discoverLoading = false,
                discoverCatalogs = catalogs,
                selectedDiscoverType = type,
                selectedDiscoverCatalogKey = selected?.key,
                selectedDiscoverGenre = null,
                discoverResults = emptyList(),
                pendingDiscoverResults = emptyList(),
                discoverHasMore = true,
                discoverPage = 1,
            )
        }
        if (selected != null) {
            // The key is written in its own coroutine, so the page load does not wait for the
            // store.
            viewModelScope.launch { discoverSelectionDataStore.setSelectedCatalogKey(selected.key) }
        }
        loadAddonRows(force = true)
    }

    // Rebuilds the visible rows in display order, dropping rows without items
    internal fun publishCatalogRows() {
        // Each key in rowOrder takes the working row, or else the previously published row with
        // the same stableKey. Keys with neither are dropped. A row survives if it has items or is
        // a loading placeholder whose first item id starts with "__placeholder_".
        uiState.update { state ->
            val rows = rowOrder.map { key ->
                catalogRows[key] ?: state.catalogRows.firstOrNull { it.stableKey() == key }
            }.filterNotNull().filter { row ->
                (row.isLoading && row.items.firstOrNull()?.id?.startsWith("__placeholder_") == true) ||
                    row.items.isNotEmpty()
            }
            val visibleRows = if (filterByDate) {
                val today = LocalDate.now()
                rows.map { row ->
                    // Placeholder rows are kept as they are
                    if (row.isLoading && row.items.firstOrNull()?.id?.startsWith("__placeholder_") == true) {
                        row
                    } else {
                        CatalogFilter.removeUnreleased(row, today)
                    }
                }
            } else {
                rows
            }
            state.copy(catalogRows = visibleRows)
        }
    }

    fun onEvent(event: CatalogKey) {
        when (event) {
            is QueryChanged -> {
                val query = event.query
                val trimmed = query.trim()
                // Company matches and existing rows are kept only for queries of two or more
                // trimmed characters. A shorter query blanks the rows at once.
                val companyMatches = if (trimmed.length >= 2) CompanyLookup.search(trimmed) else emptyList()
                uiState.update {
                    it.copy(
                        query = query,
                        isSearching = false,
                        error = null,
                        catalogRows = if (trimmed.length >= 2) it.catalogRows else emptyList(),
                        networkResults = companyMatches,
                    )
                }
                // The running query is cancelled before the next one is scheduled.
                resetSearch()
                suggestJob?.cancel()
                val q = query.trim()
                // Flags 2 means "do not remember" and leaves searchJob running. The 400 ms delay
                // is undone by the cancel above on the next keystroke. Below two characters, flags
                // 6 runs at once, and updateQuery clears the rows and reloads the initial ones.
                if (q.length >= 2) {
                    // Typing searches after a pause; the text is kept in the history only once submitted.
                    suggestJob = viewModelScope.launch { delay(400); updateQuery(query, 2) }
                } else {
                    updateQuery(query, 6)
                }
                searchJob?.cancel()
                val term = q
                // Suggestions are fetched only when the term differs from the submitted query or
                // no rows are shown. Otherwise the rows already answer it and suggestions are
                // cleared.
                if (term.length < 2) {
                    uiState.update { it.copy(suggestions = emptyList()) }
                } else if (term != uiState.value.submittedQuery.trim() || uiState.value.catalogRows.isEmpty()) {
                    searchJob = viewModelScope.launch { loadSuggestions(term) }
                } else {
                    uiState.update { it.copy(suggestions = emptyList()) }
                }
            }
            SearchClearAction -> {
                suggestJob?.cancel()
                // Flags 4 saves the query to history, cancels searchJob and clears suggestions.
                updateQuery(uiState.value.query, 4)
            }
            ContentColorProvider -> {
                val state = uiState.value
                val submitted = state.submittedQuery.trim()
                // When nothing has been submitted, the typed text is used instead.
                val currentQuery = submitted.ifBlank { state.query.trim() }
                if (currentQuery.length < 2) return
                // The refresh runs only if at least one real, non-placeholder item is present in
                // either the published or the working rows.
                val hasVisiblePreview =
                    state.catalogRows.hasPreview() ||
                    catalogRows.values.hasPreview()
                if (!hasVisiblePreview) return
                viewModelScope.launch { refreshSearchRowsQuietly(currentQuery) }
            }
            ActivityTimesSerializer -> viewModelScope.launch { clearRecentSearches() }
            is LoadMoreCatalog -> {
                val catalogId = event.catalogId
                val addonId = event.addonId
                val apiType = event.type
                // The row is found by addon, type and catalog id. An event for an unknown row is
                // ignored.
                val entry = catalogRows.entries.firstOrNull { (_, row) ->
                    row.addonId == addonId && row.apiType == apiType && row.catalogId == catalogId
                } ?: return
                val (key, row) = entry
                // isLoading is set before any work starts, so a repeated event for the same row
                // returns here until loading ends.
                if (row.isLoading || !row.hasMore) return
                catalogRows[key] = row.copy(isLoading = true)
                // loadMore runs even for an empty query. Search-row paging is added only when a
                // query is present.
                loadMore()
                val q = viewState.value.query.trim()
                if (q.isBlank()) return
                viewModelScope.launch { loadMoreSearchRow(row, q, key) }
            }
            is SelectDiscoverType -> {
                val type = event.type
                val catalogs = uiState.value.discoverCatalogs
                val savedKey = uiState.value.selectedDiscoverCatalogKey
                // The current key is kept if it belongs to the chosen type, otherwise the first
                // catalog of that type is used. If the type has none, the key becomes null but the
                // forced load still runs.
                val target = catalogs.filter { it.type == type }.firstOrNull { it.key == savedKey } ?: catalogs.firstOrNull { it.type == type }
                uiState.update { it.copy(selectedDiscoverType = type, selectedDiscoverCatalogKey = target?.key, selectedDiscoverGenre = null, discoverResults = emptyList(), pendingDiscoverResults = emptyList(), discoverHasMore = true, discoverPage = 1) }
                if (target != null) viewModelScope.launch { discoverSelectionDataStore.setSelectedCatalogKey(target.key) }
                loadAddonRows(force = true)
            }
            is SelectDiscoverCatalog -> {
                // An unknown catalog key leaves the state unchanged.
                val target = uiState.value.discoverCatalogs.firstOrNull { it.key == event.catalogKey } ?: return
                uiState.update { it.copy(selectedDiscoverType = target.type, selectedDiscoverCatalogKey = target.key, selectedDiscoverGenre = null, discoverResults = emptyList(), pendingDiscoverResults = emptyList(), discoverHasMore = true, discoverPage = 1) }
                viewModelScope.launch { discoverSelectionDataStore.setSelectedCatalogKey(target.key) }
                loadAddonRows(force = true)
            }
            is SelectDiscoverGenre -> {
                val genre = event.genre
                uiState.update { it.copy(selectedDiscoverGenre = genre, discoverResults = emptyList(), pendingDiscoverResults = emptyList(), discoverHasMore = true, discoverPage = 1) }
                loadAddonRows(force = true)
            }
            AppRepositoryHolder -> {
                pendingCursor = null
                pendingRowKey = null
                resetSearch()
                // The retry reruns the submitted query, or the raw text if none was submitted,
                // with flags 6 so it is not saved to history again.
                val term = viewState.value.submittedQuery.ifBlank { viewState.value.query }
                updateQuery(term, 6)
            }
            ActivityTimes -> {
                // Release the next batch if any are buffered
                val pending = uiState.value.pendingDiscoverResults
                if (pending.isNotEmpty()) {
                    // With 120 buffered results, this event shows 50 and keeps 70. Later events
                    // show 50 and then the last 20.
                    val batch = pending.take(50)
                    val remaining = pending.drop(50)
                    uiState.update { it.copy(discoverResults = it.discoverResults + batch, pendingDiscoverResults = remaining) }
                } else {
                    // Nothing buffered; ask for more rows
                    pendingRefresh = true
                    val state = uiState.value
                    // A new page is fetched only outside search, while more pages exist, no page
                    // is loading and the buffer is empty.
                    if (state.query.trim().isEmpty() && state.discoverHasMore && !state.discoverLoadingMore && state.pendingDiscoverResults.isEmpty()) {
                        loadAddonRows(force = false)
                    }
                }
            }
        }
    }

    private fun Iterable<CatalogRow>.hasPreview(): Boolean =
        any { row -> row.items.any { item -> !item.id.startsWith("__placeholder_") } }

    /**
     * Bit 2 clear means the query is saved to history, and bit 4 set cancels searchJob and clears
     * suggestions. For example, 2 saves nothing, 4 saves and cancels, and 6 cancels without
     * saving.
     */
    fun updateQuery(query: String, flags: Int) {
        val remember = (flags and 2) == 0
        val cancelSearch = (flags and 4) != 0
        val trimmed = query.trim()
        if (cancelSearch) searchJob?.cancel()
        val companyMatches = if (trimmed.length >= 2) CompanyLookup.search(trimmed) else emptyList()
        uiState.update {
            it.copy(
                query = query,
                submittedQuery = trimmed.takeIf { q -> q.length >= 2 } ?: "",
                suggestions = if (cancelSearch) emptyList() else it.suggestions,
                networkResults = companyMatches,
            )
        }
        // A short query tears down all search state, including paging counters and cursors, and
        // falls back to the discover rows.
        if (trimmed.length < 2) {
            resetSearch()
            loadMoreJob?.cancel(); catalogRows.clear(); rowOrder.clear(); endReached = false; pageCount = 0
            pendingCursor = null; pendingRowKey = null
            uiState.update { it.copy(isSearching = false, error = null, catalogRows = emptyList(), networkResults = emptyList()) }
            loadInitialRows()
            return
        }
        // The same trimmed query with a live job returns before resetSearch, so the running search
        // keeps going instead of restarting.
        if (lastQuery == trimmed && queryJob?.isActive == true) return
        resetSearch()
        // The generation is read after resetSearch incremented it, so this job owns the new value.
        val requestGeneration = generation
        lastQuery = trimmed
        queryJob = viewModelScope.launch {
            // History is saved inside the job, so cancelling it early also skips the save. The
            // company search runs as a child coroutine and is cancelled with queryJob.
            if (remember) searchHistoryDataStore.saveSearch(8, trimmed)
            launch { searchTmdbCompanies(requestGeneration, trimmed) }
            searchLoader(this, requestGeneration, trimmed, false)
        }
    }

    /**
     * Cancels the query job and every active row job, and forgets lastQuery so the next
     * updateQuery is never skipped as a duplicate.
     */
    fun resetSearch() {
        generation++
        queryJob?.cancel()
        queryJob = null
        activeJobs.forEach { it.cancel() }
        activeJobs = emptyList()
        lastQuery = null
        hasRunImmediately = false
    }

    fun loadInitialRows() {
        val state = uiState.value
        // Returns if discover is off, already initialized or loading, so repeated calls start at
        // most one initial load.
        if (state.discoverLocation == DiscoverLocation.OFF || state.discoverInitialized || state.discoverLoading) return
        viewModelScope.launch { loadDiscoverAsync() }
    }

    fun loadAddonRows(force: Boolean) {
        // Cancelling first means only the latest page request can finish and write results.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { loadDiscoverPage(force) }
    }

    fun loadMetaDetail(id: String, type: String) {
        // An id already requested is skipped. A new id cancels the pending one, so fast focus
        // changes only fetch the id that stays for 150 ms.
        if (id.isBlank() || requestedIds.contains(id)) return
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            delay(150L)
            // The id is recorded only after the delay, so a cancelled request can be made again.
            // add returns false if a concurrent job already took the id.
            if (!requestedIds.add(id)) return@launch
            (metaRepository as MetaRepository).queryFlow(type, id, null).first()
            // Progress is looked up by the part before the first colon, e.g. "x:1:2" gives "x".
            // Both first() results are discarded, so these calls only trigger the fetches.
            watchProgressRepository.observeProgress(id.substringBefore(":"), null).first()
        }
    }

    fun loadMore() {
        // Each call replaces the previous load-more job, so only the newest scheduleSearch runs to
        // completion.
        loadMoreJob?.cancel()
        loadMoreJob = viewModelScope.launch { scheduleSearch() }
    }
}
