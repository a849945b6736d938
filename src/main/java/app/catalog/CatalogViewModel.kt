package app.catalog

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.event.ErrorInfo
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import app.home.HomeScreenFocusState
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.media.parse.CacheHolder
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import app.trakt.MdbListRepository
import com.teltavan.tv.R
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.enabledAddons
import com.teltavan.tv.domain.model.nextCatalogSkip
import com.teltavan.tv.domain.model.skipStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tmdb.TmdbCollectionRepository
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import trakt.artwork.TraktPublicListSourceResolver

/**
 * The folder page of a collection (route folder_detail/{collectionId}/{folderId}): one tab per
 * add-on catalog of the folder, plus an "all" tab when the collection shows one, each loaded page
 * by page from its add-on, with the watched state of the items shown.
 */
class CatalogViewModel(
    val context: Context,
    savedStateHandle: SavedStateHandle,
    val collectionsDataStore: CollectionsDataStore,
    val repository: AddonRepository,
    val catalogSource: AddonCatalogSource,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val watchProgressRepository: WatchProgressOps,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    val tmdbService: TmdbService,
    val tmdbMetadataService: TmdbMetadataService,
    val tmdbSettingsDataStore: TmdbSettingsStore,
    val mdbListRepository: MdbListRepository,
    val mdbListSettingsDataStore: LocalStore,
    val metaRepository: SearchFlows,
    val cacheHolder: CacheHolder,
    val tmdbRepository: TmdbCollectionRepository,
    val traktRepository: TraktPublicListSourceResolver,
    val posterOptions: LibraryDetailViewModel,
) : ViewModel() {

    val collectionId: String = savedStateHandle.get<String>("collectionId").orEmpty()
    var folderId: String = savedStateHandle.get<String>("folderId").orEmpty()
        private set

    /** Written in place by CatalogRowCollector (compareAndSet), so it stays mutable. */
    val uiState = MutableStateFlow(
        FolderDetailUiState(
            folder = null,
            collectionTitle = "",
            viewMode = FolderViewMode.TABBED_GRID,
            homeLayout = HomeLayout.MODERN,
            homeImdbRatingsVisibility = HomeImdbRatingsVisibility.SHOW_ALL,
            posterLabelsEnabled = true,
            catalogAddonNameEnabled = false,
            catalogTypeSuffixEnabled = false,
            hideUnreleasedContent = false,
            showFullReleaseDate = false,
            modernLandscapePostersEnabled = false,
            modernHeroFullScreenBackdropEnabled = false,
            focusedPosterBackdropExpandEnabled = true,
            focusedPosterBackdropExpandDelaySeconds = 0,
            focusedPosterBackdropTrailerEnabled = false,
            focusedPosterBackdropTrailerMuted = true,
            focusedPosterBackdropTrailerPlaybackTarget = FocusedPosterTrailerPlaybackTarget.HERO_MEDIA,
            posterCardWidthDp = LayoutPreferenceDataStore.DEFAULT_POSTER_WIDTH_DP,
            posterCardHeightDp = LayoutPreferenceDataStore.DEFAULT_POSTER_HEIGHT_DP,
            posterCardCornerRadiusDp = LayoutPreferenceDataStore.DEFAULT_POSTER_CORNER_RADIUS_DP,
            tabs = emptyList(),
            selectedTabIndex = 0,
            isLoading = true,
            followLayoutHomeState = null,
            movieWatchedStatus = emptyMap(),
        )
    )

    // Where focus stood in the grid and in the rows, so coming back lands on the same card.
    val primaryFocusState = MutableStateFlow(HomeScreenFocusState())
    val secondaryFocusState = MutableStateFlow(HomeScreenFocusState())

    private var loadJobs: List<Job> = emptyList()
    private var watchedJob: Job? = null

    init {
        posterOptions.start(viewModelScope)
        observeLayout()
        // A series marked watched elsewhere shows here without a reload.
        watchedSeriesStateHolder.watchedFlow.drop(1).onEach { onRowContentChanged() }.launchIn(viewModelScope)
        viewModelScope.launch { reload() }
    }

    /**
     * Reads the folder again (it may have been edited meanwhile). Its tabs are rebuilt and loaded
     * from the first page only when its sources changed; otherwise only the watched state is read
     * again, so the pages already loaded are kept.
     */
    suspend fun reload() {
        val collection = collectionsDataStore.collections.first().firstOrNull { it.id == collectionId }
        val folder = collection?.folders?.firstOrNull { it.id == folderId }
        val current = uiState.value
        if (folder != null && current.folder?.sources == folder.sources && current.tabs.isNotEmpty()) {
            uiState.update { it.copy(folder = folder, collectionTitle = collection.title, viewMode = collection.viewMode) }
            onRowContentChanged()
            return
        }
        loadJobs.forEach { it.cancel() }
        val addons = repository.installedAddons.first().enabledAddons()
        // TMDB and Trakt sources are left out: their loaders (CollectionLoader2) are not in the
        // build yet.
        val sourceTabs = folder?.sources.orEmpty().filterIsInstance<AddonCatalogCollectionSource>().map { source ->
            FolderTab(
                label = findCatalog(addons, source)?.second?.name ?: source.catalogId,
                typeLabel = source.type,
                rawType = source.type,
                source = source,
            )
        }
        val allTab = if (collection?.showAllTab == true && sourceTabs.size > 1) {
            listOf(FolderTab(label = context.getString(R.string.collections_tab_all), typeLabel = "", isAllTab = true))
        } else {
            emptyList()
        }
        val tabs = allTab + sourceTabs
        uiState.update {
            it.copy(
                folder = folder,
                collectionTitle = collection?.title.orEmpty(),
                viewMode = collection?.viewMode ?: it.viewMode,
                tabs = tabs,
                selectedTabIndex = 0,
                isLoading = sourceTabs.isNotEmpty(),
                movieWatchedStatus = emptyMap(),
            )
        }
        loadJobs = tabs.mapIndexedNotNull { index, tab ->
            val source = tab.source as? AddonCatalogCollectionSource ?: return@mapIndexedNotNull null
            viewModelScope.launch { loadFirstPage(index, source, addons) }
        }
    }

    /** Shows another folder of the same collection in this page. */
    fun openFolder(folder: CollectionFolder) {
        if (folder.id == folderId) return
        folderId = folder.id
        viewModelScope.launch { reload() }
    }

    /**
     * Asks the add-on for the next page of the row in tab [index]; the all tab pages each of its
     * rows. A row still loading a page or without more pages is left alone.
     */
    fun loadPage(index: Int) {
        val tabs = uiState.value.tabs
        val tab = tabs.getOrNull(index) ?: return
        if (tab.isAllTab) {
            tabs.indices.filter { !tabs[it].isAllTab }.forEach { loadPage(it) }
            return
        }
        val row = tab.catalogRow ?: return
        if (!row.hasMore || row.isLoading) return
        uiState.update { s ->
            s.copy(tabs = s.tabs.toMutableList().also { it[index] = it[index].copy(catalogRow = row.copy(isLoading = true)) })
        }
        // Kept with the first-page loads, so a reload for another folder cancels it too.
        loadJobs = loadJobs.filter { it.isActive } + viewModelScope.launch { fetchPage(row.copy(skip = nextCatalogSkip(row)), index, 1) }
    }

    /** After a row changed: the all tab gathers the rows of the other tabs, once each item. */
    fun onRowsUpdated() {
        uiState.update { s ->
            val sourceTabs = s.tabs.filterNot { it.isAllTab }
            val rows = sourceTabs.mapNotNull { it.catalogRow }
            val tabs = s.tabs.map { tab ->
                if (!tab.isAllTab) return@map tab
                val merged = rows.firstOrNull()?.copy(
                    title = tab.label,
                    items = rows.flatMap { it.items }.distinctBy { it.id },
                    hasMore = rows.any { it.hasMore },
                    isLoading = rows.any { it.isLoading },
                )
                tab.copy(catalogRow = merged, isLoading = merged == null && sourceTabs.any { it.isLoading })
            }
            // The page counts as loading until the first row has answered.
            s.copy(tabs = tabs, isLoading = sourceTabs.isNotEmpty() && sourceTabs.all { it.isLoading })
        }
    }

    /** After items arrived: reads the watched state of everything the tabs show. */
    fun onRowContentChanged() {
        watchedJob?.cancel()
        watchedJob = viewModelScope.launch {
            val items = uiState.value.tabs.filterNot { it.isAllTab }
                .flatMap { it.catalogRow?.items.orEmpty() }
                .distinctBy { watchedKey(it.id, it.apiType) }
            val watchedSeries = watchedSeriesStateHolder.watchedFlow.value
            // Movies count as watched once their progress is complete; series when the whole
            // series is marked watched.
            val status = items.associate { item ->
                val watched = if (item.apiType.equals("movie", ignoreCase = true)) {
                    watchProgressRepository.fetchProgress(item.id, item.apiType)?.isCompleted() == true
                } else {
                    item.id in watchedSeries
                }
                watchedKey(item.id, item.apiType) to watched
            }
            uiState.update { it.copy(movieWatchedStatus = status) }
        }
    }

    private suspend fun loadFirstPage(index: Int, source: AddonCatalogCollectionSource, addons: List<Addon>) {
        val found = findCatalog(addons, source)
        if (found == null) {
            CatalogRowCollector(this, index, 0).emit(ErrorInfo(context.getString(R.string.addon_error_not_found)))
            return
        }
        val (addon, descriptor) = found
        // A blank genre or "None" (any case) sets no genre filter.
        val extra = source.genre?.takeIf { it.isNotBlank() && !it.equals("None", ignoreCase = true) }
            ?.let { mapOf("genre" to it) }.orEmpty()
        val row = CatalogRow(
            addonId = addon.id,
            addonName = addon.displayName,
            addonBaseUrl = addon.baseUrl,
            catalogId = source.catalogId,
            title = descriptor?.name ?: source.catalogId,
            type = ContentType.fromString(source.type),
            apiType = source.type,
            skip = 0,
            skipStep = descriptor?.skipStep() ?: 100,
            extra = extra,
            supportsSkip = descriptor?.supportsExtra("skip") ?: false,
        )
        fetchPage(row, index, 0)
    }

    /** One page of [row] (at its skip) into tab [index]; branch 0 fills the row, 1 appends to it. */
    private suspend fun fetchPage(row: CatalogRow, index: Int, branch: Int) {
        catalogSource.catalogFlow(
            row.addonBaseUrl, row.addonId, row.addonName, row.catalogId, row.catalogName, row.apiType,
            row.skip / row.skipStep, row.skipStep, row.extraArgs, row.supportsSkip,
        ).map<Result<List<MetaPreview>>, StreamEvent> { result ->
            result.fold(
                // Only a catalog that takes "skip" pages, and an empty page ends it.
                { items -> StreamsLoaded(row.copy(items = items, hasMore = row.supportsSkip && items.isNotEmpty())) },
                { error -> ErrorInfo(error.message ?: error.toString()) },
            )
        }.collect(CatalogRowCollector(this, index, branch))
    }

    private fun observeLayout() {
        val prefs = layoutPreferenceDataStore
        val looks = combine(
            prefs.homeLayoutFlow, prefs.homeImdbRatingsVisibilityFlow, prefs.posterLabelsEnabledFlow,
            prefs.posterCardBadgeSettingsFlow, prefs.showFullReleaseDateFlow,
        ) { layout, ratings, labels, badges, fullDate ->
            { s: FolderDetailUiState ->
                s.copy(
                    homeLayout = layout, homeImdbRatingsVisibility = ratings, posterLabelsEnabled = labels,
                    catalogAddonNameEnabled = badges.showAddonName, catalogTypeSuffixEnabled = badges.showTypeSuffix,
                    showFullReleaseDate = fullDate,
                )
            }
        }
        val cards = combine(
            prefs.modernLandscapePostersEnabledFlow, prefs.modernHeroFullScreenBackdropEnabledFlow,
            prefs.focusedPosterBackdropExpandEnabled, prefs.posterWidthDpFlow, prefs.posterHeightDpFlow,
        ) { landscape, fullScreen, expand, width, height ->
            { s: FolderDetailUiState ->
                s.copy(
                    modernLandscapePostersEnabled = landscape, modernHeroFullScreenBackdropEnabled = fullScreen,
                    focusedPosterBackdropExpandEnabled = expand, posterCardWidthDp = width, posterCardHeightDp = height,
                )
            }
        }
        val corners = prefs.posterCornerRadiusDpFlow.map { radius -> { s: FolderDetailUiState -> s.copy(posterCardCornerRadiusDp = radius) } }
        merge(looks, cards, corners).onEach { change -> uiState.update(change) }.launchIn(viewModelScope)
    }

    companion object {
        /** Key of [FolderDetailUiState.movieWatchedStatus]: type and id, as "movie:tt0000001". */
        fun watchedKey(id: String, apiType: String): String = "${apiType.lowercase()}:$id"

        /**
         * The add-on and catalog of [source]: an exact catalog id match first, then the part
         * before the first comma ("top,movies" as "top"), then any enabled add-on serving that
         * catalog. Null when the source's add-on is not installed or switched off.
         */
        fun findCatalog(addons: List<Addon>, source: AddonCatalogCollectionSource) =
            addons.firstOrNull { it.id == source.addonId }?.let { addon ->
                val descriptor = addon.catalogs.firstOrNull { it.id == source.catalogId && it.apiType == source.type }
                    ?: addon.catalogs.firstOrNull { it.id == source.catalogId.split(",").first() && it.apiType == source.type }
                descriptor?.let { addon to it }
                    ?: addons.firstNotNullOfOrNull { candidate ->
                        candidate.catalogs.firstOrNull { it.id == source.catalogId && it.apiType == source.type }?.let { candidate to it }
                    }
                    ?: (addon to null)
            }
    }
}
