package app.ui.detail2

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import app.library3.posterShowError
import app.ui.detail.open
import app.media.parse.CacheHolder
import app.profile.ProfileManager
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import app.trakt.EpisodeRatingsRepository
import app.trakt.FoundResult
import app.trakt.ItemRefreshLambda
import app.trakt.MdbListRepository
import app.trakt.MetaResult
import app.trakt.ProgressRepository
import app.trakt.TraktRelatedRepository
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import tmdb.TmdbCollectionRepository
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/**
 * The detail page of one title: the route's itemId/itemType are read once from [savedStateHandle],
 * the meta comes from the installed add-ons (SearchFlows) and TMDB adds its ids and the episode
 * ratings. The screen reads [uiState].
 */
class DetailViewModel(
    val context: Context,
    val metaRepository: SearchFlows,
    val tmdbSettingsStore: TmdbSettingsStore,
    val tmdbService: TmdbService,
    val tmdbMetadataService: TmdbMetadataService,
    val episodeRatingsRepository: EpisodeRatingsRepository,
    val mdbListRepository: MdbListRepository,
    val localStore: LocalStore,
    val libraryRepository: LibraryEntryOps,
    val progressRepository: WatchProgressOps,
    val watchedItemsPreferences: WatchedItemsPreferences,
    val cacheHolder: CacheHolder,
    val trailerPreferences: TrailerPreferences,
    val traktAuthDataStore: TraktAuthDataStore,
    val itemRefresh: ItemRefreshLambda,
    val traktRelatedRepository: TraktRelatedRepository,
    val progressDao: ProgressDao,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val playerSettingsStore: PlayerSettingsStore,
    val profileManager: ProfileManager,
    val nextToWatchCache: NextToWatchCache,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    val addonRepository: AddonRepository,
    val addonCatalogSource: AddonCatalogSource,
    val posterOptions: LibraryDetailViewModel,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val itemId: String = savedStateHandle.get<String>("itemId") ?: ""

    val itemType: String = savedStateHandle.get<String>("itemType") ?: ""

    /** The add-on whose catalog opened the page; blank counts as none. */
    val addonBaseUrl: String? = savedStateHandle.get<String>("addonBaseUrl")?.takeIf { it.isNotBlank() }

    val uiState = MutableStateFlow(DetailUiState())

    /** The list picker's actions under the name the page's slots call them by ([select] adds a title). */
    val itemActions: LibraryDetailViewModel get() = posterOptions

    /** The focused row's index, as the page's index flow reports it (StateFlowUpdater). */
    val indexState = MutableStateFlow(0)

    private var loadJob: Job? = null

    init {
        follow(layoutPreferenceDataStore.detailImdbRatingsVisibilityFlow, 0)
        follow(layoutPreferenceDataStore.episodeOptionsOverlayStyleFlow, 1)
        follow(layoutPreferenceDataStore.homeImdbRatingsVisibilityFlow, 2)
        observeMarks()
        posterOptions.start(viewModelScope)
        viewModelScope.launch { trailerPreferences.detailPageTrailerButtonEnabledFlow.collect { shown -> uiState.update { it.copy(showTrailerButton = shown) } } }
        load()
    }

    /** The trailer service under the name the page's trailer load calls it by. */
    val trailerResolver: CacheHolder get() = cacheHolder

    private var trailerJob: Job? = null

    // The trailer setting (TrailerPreferences.trailerFlow's SavedSetting) under the names SettingsCollector
    // stores it by: on or off, its delay in ms (defaults as the store reads a missing one), and the job
    // that turning it off cancels, which no built code starts yet.
    var ratingsEnabled = true
    var cacheTtlMillis = 7000L
    var refreshJob: Job? = null

    /** Opens [trailer]'s dialog and has its YouTube streams found; a newer pick drops the older load. */
    fun onTrailerClick(trailer: MetaTrailer) {
        if (trailer.ytId.isNullOrBlank()) return
        trailerJob?.cancel()
        uiState.update {
            it.copy(selectedTrailer = trailer, isTrailerLoading = true, isTrailerPlaying = false, trailerVideoUrl = null, trailerAudioUrl = null, trailerError = null)
        }
        trailerJob = viewModelScope.launch { loadTrailer(trailer) }
    }

    /** The dialog's retry: the same trailer asked again. */
    fun retryTrailer() {
        uiState.value.selectedTrailer?.let(::onTrailerClick)
    }

    /** Closes the trailer's dialog and stops its load. */
    fun dismissTrailer() {
        trailerJob?.cancel()
        uiState.update {
            it.copy(selectedTrailer = null, isTrailerLoading = false, isTrailerPlaying = false, trailerVideoUrl = null, trailerAudioUrl = null, trailerError = null)
        }
    }

    private suspend fun loadTrailer(trailer: MetaTrailer) {
        val meta = uiState.value.meta
        // The first standalone year from 1900 to 2099, so "2012–2015" gives "2012".
        val year = meta?.releaseInfo?.takeIf { it.isNotBlank() }?.let { Regex("\\b(19|20)\\d{2}\\b").find(it)?.value }
        val streams = trailerResolver.resolve("https://www.youtube.com/watch?v=" + trailer.ytId, meta?.name, year)
        uiState.update { state ->
            // Only if the same trailer is still picked.
            if (state.selectedTrailer?.ytId != trailer.ytId) return@update state
            state.copy(
                isTrailerPlaying = streams != null,
                isTrailerLoading = false,
                trailerVideoUrl = streams?.videoUrl,
                trailerAudioUrl = streams?.audioUrl,
                trailerError = if (streams == null) context.getString(R.string.detail_trailer_error) else null,
            )
        }
    }

    /** The id the marks and progress are kept under: the loaded meta's, else the route's. */
    private fun contentId(): String = uiState.value.meta?.id ?: itemId

    /** Keeps the state's watched marks and episode progress in step with the stores. */
    private fun observeMarks() {
        val ids = uiState.map { it.meta?.id ?: itemId }.distinctUntilChanged()
        viewModelScope.launch {
            // The local marks and, signed in, the tracker's watched list (the local store is emptied when its source is the tracker).
            combine(watchedItemsPreferences.items, progressRepository.observeSavedEntries(), ids) { items, saved, id ->
                (items + saved.map { WatchedItem(it.contentId, it.contentType, season = it.season, episode = it.episode) }).filter { it.contentId == id }
            }.collect { own ->
                uiState.update { state ->
                    state.copy(
                        isMovieWatched = own.any { it.season == null && it.episode == null },
                        watchedEpisodes = own.mapNotNull { item -> item.season?.let { s -> item.episode?.let { e -> s to e } } }.toSet(),
                    )
                }
            }
        }
        viewModelScope.launch {
            combine(libraryRepository.entries, ids) { entries, id -> entries.any { it.id == id } }.distinctUntilChanged()
                .collect { saved -> uiState.update { it.copy(isInLibrary = saved) } }
        }
        viewModelScope.launch {
            combine(progressRepository.observeProgressEntries(), ids) { entries, id ->
                entries.filter { it.contentId == id && it.season != null && it.episode != null }.associateBy { it.season!! to it.episode!! }
            }.collect { progress -> uiState.update { it.copy(episodeProgress = progress) } }
        }
    }

    /** The library the hero's library button writes (ToggleLibraryLambda's name for [libraryRepository]). */
    val libraryEntryOps: LibraryEntryOps get() = libraryRepository

    /** A toggle a tracker asked to confirm, kept until answered. */
    var pendingLibraryEntry: LibraryEntryInput? = null

    /** Adds the title to the library, or takes it out; one toggle at a time. */
    fun toggleLibrary() {
        val meta = uiState.value.meta ?: return
        if (uiState.value.isLibraryUpdating) return
        viewModelScope.launch { ToggleLibraryLambda(this@DetailViewModel, meta)(this) }
    }

    /** The hero's library button held: the list picker on the title, as a held card's library action opens it. */
    fun openLists() {
        val meta = uiState.value.meta ?: return
        posterOptions.open(MetaPreview(meta.id, meta.type, meta.apiType, meta.name, meta.poster, background = meta.background, logo = meta.logo, imdbId = meta.imdbId))
        posterOptions.posterShowError()
    }

    /** The library's entry for [meta], as LibraryMappers builds one from a card; the add-on that opened the page kept. */
    fun buildLibraryEntry(meta: Meta): LibraryEntryInput = LibraryEntryInput(
        id = meta.id,
        type = meta.apiType,
        name = meta.name,
        // The first four-digit run, so "2019–2021" gives 2019.
        year = Regex("(\\d{4})").find(meta.releaseInfo ?: "")?.groupValues?.getOrNull(1)?.toIntOrNull(),
        imdbId = meta.imdbId ?: uiState.value.resolvedImdbId,
        tmdbId = uiState.value.tmdbId,
        poster = meta.poster,
        posterShape = meta.posterShape,
        background = meta.background,
        logo = meta.logo,
        description = meta.description,
        releaseInfo = meta.releaseInfo,
        imdbRating = meta.imdbRating,
        genres = meta.genres,
        addonBaseUrl = addonBaseUrl,
    )

    fun showMessage(message: String, isError: Boolean) {
        uiState.update { it.copy(message = message, isMessageError = isError) }
    }

    /** The page's events: a season's episodes marked watched or unwatched at once, a season picked, a comment opened, the next or previous one. */
    fun onEvent(event: CommentsEvent) {
        val meta = uiState.value.meta ?: return
        when (event) {
            is OnMarkSeasonWatched -> markEpisodes(meta, meta.videos.filter { it.season == event.season }, true)
            is OnMarkSeasonUnwatched -> markEpisodes(meta, meta.videos.filter { it.season == event.season }, false)
            is OnMarkPreviousEpisodesWatched -> markEpisodes(
                meta,
                meta.videos.filter { it.season == event.video.season && (it.episode ?: Int.MAX_VALUE) < (event.video.episode ?: 0) },
                true,
            )
            // The seasons before this one, season 0 (specials) not among them.
            is MarkPreviousSeasonsWatched -> markEpisodes(
                meta,
                meta.videos.filter { (it.season ?: 0) in 1 until event.season },
                true,
            )
            is OnSeasonSelected -> uiState.update { it.copy(selectedSeason = event.season) }
            is OnAdvanceCommentOverlay -> showAdjacentComment(event.direction)
            is OnCommentSelected -> onCommentClick(event.review)
            is OnSharedTrailerSelected -> onTrailerClick(event.trailer)
            is HomeCatalogItem -> dismissComment()
        }
    }

    /** [onEvent] under the name the page's Java actions call it by (CounterStepAction). */
    fun dispatch(event: CommentsEvent) = onEvent(event)

    /** Marks the movie watched, or takes the mark off. */
    fun toggleMovieWatched() {
        val meta = uiState.value.meta ?: return
        val watched = uiState.value.isMovieWatched
        viewModelScope.launch {
            if (watched) {
                watchedItemsPreferences.update(listOf(Triple(contentId(), null, null)), emptyList())
            } else {
                watchedItemsPreferences.update(emptyList(), listOf(WatchedItem(contentId(), meta.apiType, meta.name)))
            }
            // The mark goes up to the signed-in trackers' history too.
            (progressRepository as? ProgressRepository)?.sendMarks(listOf(WatchedItem(contentId(), meta.apiType, meta.name)), !watched)
        }
    }

    /** Marks one episode watched, or takes the mark off. */
    fun toggleEpisodeWatched(video: Video) {
        val meta = uiState.value.meta ?: return
        val season = video.season ?: return
        val episode = video.episode ?: return
        markEpisodes(meta, listOf(video), (season to episode) !in uiState.value.watchedEpisodes)
    }

    /** Episodes without a season and number are left out; [watched] false removes their marks. */
    private fun markEpisodes(meta: Meta, videos: List<Video>, watched: Boolean) {
        val numbered = videos.mapNotNull { video -> video.season?.let { s -> video.episode?.let { e -> s to e } } }
        if (numbered.isEmpty()) return
        val id = contentId()
        viewModelScope.launch {
            if (watched) {
                watchedItemsPreferences.update(emptyList(), numbered.map { (s, e) -> WatchedItem(id, meta.apiType, meta.name, season = s, episode = e) })
            } else {
                watchedItemsPreferences.update(numbered.map { (s, e) -> Triple(id, s, e) }, emptyList())
            }
            (progressRepository as? ProgressRepository)?.sendMarks(numbered.map { (s, e) -> WatchedItem(id, meta.apiType, meta.name, season = s, episode = e) }, watched)
        }
    }

    private fun follow(flow: Flow<Any>, kind: Int) {
        val updater = ImdbRatingsVisibilityUpdater(kind, this)
        viewModelScope.launch { flow.collect { updater.update(it) } }
    }

    /** (Re)loads the title; a running load is dropped. Also the retry of the error view. */
    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val mdbList = localStore.mdbListSettingsFlow.first()
            uiState.update {
                it.copy(isLoading = true, error = null, hasMdbListAccess = mdbList.enabled && mdbList.apiKey.isNotBlank())
            }
            when (val result = SearchFlows.searchFlow(metaRepository, itemType, itemId).first()) {
                is FoundResult -> loadMeta(result.meta)
                // A failed refresh keeps the title already shown rather than swapping it for an error.
                is MetaResult.Error -> {
                    val message = if (hasCachedMeta()) null else errorMessage(result)
                    uiState.update { it.copy(isLoading = false, error = message) }
                }
                else -> uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun hasCachedMeta(): Boolean = uiState.value.meta != null

    /** No add-on serves the type, else each add-on asked and why it gave nothing. */
    fun errorMessage(error: MetaResult.Error): String =
        if (error.addonNames.isEmpty()) {
            context.getString(R.string.error_meta_no_supported_addon, itemType)
        } else {
            error.failures.joinToString("\n") { "${it.addonName}: ${it.details}" }
                .ifBlank { context.getString(R.string.error_meta_not_found) }
        }

    /** Shows [meta], then adds what TMDB knows of it. */
    suspend fun loadMeta(meta: Meta) {
        val seasons = meta.videos.mapNotNull { it.season }.distinct().sorted()
        val tmdbEnabled = tmdbSettingsStore.settingsFlow.first().enabled
        uiState.update { state ->
            state.copy(
                meta = meta,
                isLoading = false,
                error = null,
                isResolvingId = tmdbEnabled,
                seasons = seasons,
                // A reload keeps the season the user picked; a new title opens on its first
                // regular season, or on the specials when it has nothing else.
                selectedSeason = state.selectedSeason?.takeIf { it in seasons }
                    ?: seasons.firstOrNull { it > 0 } ?: seasons.firstOrNull(),
            )
        }
        // MDBList's ratings alongside TMDB's lookups, which they don't wait on.
        if (uiState.value.hasMdbListAccess) viewModelScope.launch { loadMdbListRatings(meta) }
        viewModelScope.launch { loadComments(meta) }
        if (tmdbEnabled) resolveTmdbIds(meta)
    }

    /** The state under the name the first commit's loaders (EpisodeRatingsLoader) write it by. */
    val _uiState: MutableStateFlow<DetailUiState> get() = uiState

    /** The route's id and type: the loaders' second try where the meta's own id resolves to nothing. */
    val metaKey: String get() = itemId
    val contentKey: String get() = itemType

    val episodeRatingsRepo: EpisodeRatingsRepository get() = episodeRatingsRepository

    fun contentTypeOf(meta: Meta): ContentType = meta.type

    /** The IMDb id [id] is, else the one TMDB gave the title: the episode ratings' first source. */
    fun findTmdbId(id: String): String? = id.takeIf { it.startsWith("tt") } ?: uiState.value.resolvedImdbId

    /** Trakt's comments under the name the page's comment loads call it by. */
    val traktCommentsRepository: TraktRelatedRepository get() = traktRelatedRepository

    /** The first page of Trakt's comments on [meta], as the Trakt settings show comments; a failure is the page's comments error. */
    private suspend fun loadComments(meta: Meta) {
        if (!progressDao.showMetaComments.first()) return
        // A retry keeps the error (and its Retry) shown until the answer replaces it.
        uiState.update { if (it.meta?.id == meta.id) it.copy(isTraktCommentsLoading = true) else it }
        val result = runCatching { traktCommentsRepository.loadComments(meta, itemType, itemId, 1) }
        uiState.update { state ->
            if (state.meta?.id != meta.id) return@update state
            result.fold(
                { page -> state.copy(isTraktCommentsLoading = false, traktCommentsError = null, traktComments = page.comments, traktCommentsPage = page.page, traktCommentsPageCount = page.pageCount) },
                { state.copy(isTraktCommentsLoading = false, traktCommentsError = context.getString(R.string.detail_comments_error)) },
            )
        }
    }

    /** The comments error's Retry: the first page asked again. */
    fun retryComments() {
        val meta = uiState.value.meta ?: return
        viewModelScope.launch { loadComments(meta) }
    }

    /** The comment row's footer: Trakt's next page added to those listed. */
    fun loadMoreComments() {
        loadNextCommentsPage(null)
    }

    /**
     * Trakt's next page through the first commit's MetaCommentsLoader, opening its first comment when [openAfter] (the
     * comment open, the last listed) is given; false with no further page or one already loading.
     */
    private fun loadNextCommentsPage(openAfter: Long?): Boolean {
        val shown = uiState.value
        val meta = shown.meta ?: return false
        if (shown.traktCommentsPage !in 1 until shown.traktCommentsPageCount || shown.isLoadingMoreTraktComments) return false
        viewModelScope.launch { MetaCommentsLoader(shown.traktCommentsPage + 1).loadMore(meta, this@DetailViewModel, openAfter, openAfter, openAfter != null) }
        return true
    }

    /** Opens [comment] in its dialog. */
    fun onCommentClick(comment: TraktCommentReview) = uiState.update { it.copy(selectedTraktComment = comment) }

    /**
     * The dialog's previous ([step] -1) or next (+1) comment of those listed; none past either end, but past the last
     * one listed Trakt's next page, whose first comment opens (the first commit's MetaCommentsLoader).
     */
    fun showAdjacentComment(step: Int) {
        val shown = uiState.value
        val last = shown.selectedTraktComment?.takeIf { step > 0 && it.id == shown.traktComments.lastOrNull()?.id }
        if (last != null && loadNextCommentsPage(last.id)) return
        showListedComment(step)
    }

    private fun showListedComment(step: Int) = uiState.update { state ->
        val index = state.traktComments.indexOfFirst { it.id == state.selectedTraktComment?.id }
        val next = state.traktComments.getOrNull(index + step)
        if (index < 0 || next == null) state else state.copy(selectedTraktComment = next)
    }

    /** The episode [season]/[episode] names among [meta]'s videos (an episode's comments). */
    fun findEpisodeVideo(meta: Meta, season: Int?, episode: Int?): Video? = meta.videos.firstOrNull { it.season == season && it.episode == episode }

    fun dismissComment() = uiState.update { it.copy(selectedTraktComment = null) }

    /** MDBList's ratings by the title's IMDb id; none when MDBList answers none or fails. */
    private suspend fun loadMdbListRatings(meta: Meta) {
        val imdbId = meta.imdbId ?: meta.id
        val ratings = runCatching { mdbListRepository.fetchRatings(meta, imdbId, meta.apiType) }.getOrNull()
        uiState.update { if (it.meta?.id == meta.id) it.copy(mdbListRatings = ratings) else it }
    }

    private suspend fun resolveTmdbIds(meta: Meta) {
        val imdbId = meta.imdbId ?: meta.id.takeIf { it.startsWith("tt") }
        val tmdbId = tmdbService.resolveImdbId(imdbId ?: meta.id, meta.apiType)?.toIntOrNull()
        val resolvedImdbId = imdbId ?: tmdbId?.let { tmdbService.lookupImdbIdByTmdbId(it, meta.apiType) }
        // A slower lookup for a title no longer shown must not overwrite the newer one.
        uiState.update {
            if (it.meta?.id == meta.id) it.copy(isResolvingId = false, tmdbId = tmdbId, resolvedImdbId = resolvedImdbId) else it
        }
        if (tmdbId != null) addTmdbCompanies(meta, tmdbId)
        // The hero's age rating badge: TMDB's certification where the add-on gives none, as the TMDB settings use its details.
        val settings = tmdbSettingsStore.settingsFlow.first()
        if (tmdbId != null && meta.ageRating == null && settings.useDetails) {
            val rating = runCatching { tmdbService.getEnrichment(imdbId ?: meta.id, meta.apiType, settings) }.getOrNull()?.ageRating
            if (rating != null) uiState.update { s -> s.meta?.takeIf { it.id == meta.id }?.let { s.copy(meta = it.copy(ageRating = rating)) } ?: s }
        }
        // Episode ratings (the first commit's loader, a series only) as the page shows them.
        if (layoutPreferenceDataStore.detailImdbRatingsVisibilityFlow.first().showEpisodeRatings) loadMetaRatings(meta)
    }

    /**
     * TMDB's production companies and (for a series) networks, as the TMDB settings show studios
     * and networks, where the add-on's meta names none: the page's company row links each to its
     * TMDB page.
     */
    private suspend fun addTmdbCompanies(meta: Meta, tmdbId: Int) {
        val settings = tmdbSettingsStore.settingsFlow.first()
        if (!settings.showStudios && !settings.showNetworks && !settings.showCollections) return
        val enrichment = runCatching { tmdbMetadataService.fetchEnrichment(tmdbId.toString(), meta.type, settings.language) }.getOrNull() ?: return
        uiState.update { state ->
            val shown = state.meta?.takeIf { it.id == meta.id } ?: return@update state
            state.copy(meta = shown.copy(
                productionCompanies = shown.productionCompanies.ifEmpty { if (settings.showStudios) enrichment.productionCompanies else emptyList() },
                networks = shown.networks.ifEmpty { if (settings.showNetworks) enrichment.networks else emptyList() },
            ))
        }
        if (settings.showCollections) enrichment.collectionId?.let { loadCollection(meta, tmdbId, it, enrichment.collectionName, settings.language) }
    }

    /**
     * The other movies of the TMDB collection [meta] (TMDB's [tmdbId]) belongs to, for the page's collection row:
     * each under its IMDb id where TMDB knows one (the id the add-ons open a page by), else its TMDB id.
     */
    private suspend fun loadCollection(meta: Meta, tmdbId: Int, collectionId: Int, name: String?, language: String) {
        val parts = runCatching { tmdbMetadataService.fetchCollectionParts(collectionId, language) }.getOrNull() ?: return
        val items = parts.filter { it.id != tmdbId }.map { part ->
            val id = part.id!!
            val imdbId = runCatching { tmdbService.lookupImdbIdByTmdbId(id, "movie") }.getOrNull()
            Meta(imdbId ?: "tmdb:$id", ContentType.MOVIE, "movie", part.title!!,
                poster = TmdbCollectionRepository.imageUrl(part.posterPath, "w500"), releaseInfo = part.releaseDate?.take(4))
        }
        uiState.update { if (it.meta?.id == meta.id) it.copy(collectionItems = items, collectionName = name) else it }
    }
}

/**
 * [page] of Trakt's comments on [meta] under the arguments MetaCommentsLoader passes: this version's page lists the title's
 * comments ([video] none, its comments mode stays TITLE) and asks each page once ([refresh] false).
 */
suspend fun TraktRelatedRepository.loadComments(meta: Meta, itemType: String?, itemId: String, video: Video?, page: Int, refresh: Boolean) =
    loadComments(meta, itemType, itemId, page)

/** EpisodeRatingsRepository's in-flight loads, their lock and its fetch under the names the first commit's loadSeasonRatings reads. */
val EpisodeRatingsRepository.inFlight get() = pending
val EpisodeRatingsRepository.inFlightMutex get() = lock
suspend fun EpisodeRatingsRepository.fetchRatings(imdbId: String?, tmdbId: Int?) = fetchEpisodeRatings(imdbId, tmdbId)

/** EpisodeRatingsRepository.loadEpisodeRatings with its IMDb id under the name the first commit's loadMetaRatings passes it by. */
suspend fun EpisodeRatingsRepository.loadEpisodeRatings(malId: String?, tmdbId: Int?) = loadEpisodeRatings(rawImdbId = malId, tmdbId = tmdbId)

/** Retrofit's Response.body() under the name MetaCommentsLoader calls it by. */
val <T> Response<T>.b: T? get() = body()

/** The outlined log of MetaCommentsLoader's failure: its four parts joined, under [tag]. */
fun a_2.y(a: String?, b: String?, c: String?, d: String?, tag: String) = Log.w(tag, a + b + c + d)

/** Adds [item] to the list [key] names (none for null), as the picker's add does. */
fun LibraryDetailViewModel.select(item: MetaPreview, key: String?) = addItem(item, key)
