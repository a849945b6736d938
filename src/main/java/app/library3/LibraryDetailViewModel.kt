/*
 * Keeps one PosterOptionsState flow for the poster options sheet and the list picker, and runs the
 * library work behind it on a scope handed in by start. start must come first: it stores the scope
 * that every later action needs, mirrors the sync's settings into the state and follows the list
 * membership of whichever preview selectedPreview holds. requestRefresh first swaps a TMDB id for
 * an IMDb id where a lookup gives one. Both requestRefresh and addItem then fetch the title's
 * episodes and save them as episode triples in local mode or as finished progress rows otherwise.
 * pendingEntry and pendingChanges are shared with the action classes.
 */
package app.library3

import android.content.Context
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.markdown.MarkdownSupport
import app.trakt.MetaRepository
import app.trakt.ProgressRepository
import app.trakt.TraktLibrarySync
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tmdb.TmdbService

/**
 * Holds the state of the poster options sheet and the list picker; observers
 * read [uiState].
 */
class LibraryDetailViewModel(
    private val appContext: Context,
    val libraryRepository: LibraryEntryOps,
    private val watchProgressRepository: WatchProgressOps,
    private val metaRepository: SearchFlows,
    private val watchedSeriesStateHolder: WatchedSeriesStateHolder,
    private val tmdbService: TmdbService,
) {
    /**
     * Public so the action classes can update it directly; uiState is its read-only view.
     */
    val _uiState = MutableStateFlow(PosterOptionsState())
    val uiState: StateFlow<PosterOptionsState> = _uiState.asStateFlow()

    private var started = false
    var scope: CoroutineScope? = null

    var pendingEntry: LibraryEntryInput? = null
    var pendingChanges: ListMembershipChanges? = null
    val selectedPreview = MutableStateFlow<MetaPreview?>(null)

    /**
     * Only the first call has any effect; a later call with another scope is ignored, and the
     * first scope stays in use.
     */
    fun start(scope: CoroutineScope) {
        if (started) return
        started = true
        this.scope = scope
        // The cast throws ClassCastException unless the repository passed in is a
        // TraktLibrarySync.
        val librarySync = libraryRepository as TraktLibrarySync
        librarySync.librarySettings
            .distinctUntilChanged()
            .onEach { settings ->
                _uiState.update {
                    it.copy(
                        libraryListTabs = settings.tabs,
                        librarySourceMode = settings.source,
                    )
                }
            }
            .launchIn(scope)
        librarySync.listTabs
            .distinctUntilChanged()
            .onEach { Logger.i("Poster3Move") { "provider=$it" } }
            .launchIn(scope)
        // transformLatest cancels the previous title's membership collection whenever the
        // selection changes, so only the current preview's lists are emitted; a null selection
        // emits an empty map once.
        selectedPreview
            .transformLatest { preview ->
                if (preview == null) {
                    emit(emptyMap())
                    return@transformLatest
                }
                librarySync.observeItemMembership(preview.id, preview.apiType).collect { snapshot ->
                    emit(snapshot.listMembership)
                }
            }
            .onEach { membership ->
                // The open picker's marks are read for it (LibraryPairFunction) and then the user's: a clear of the
                // selection landing after they were read would uncheck every list.
                if (_uiState.value.let { it.listPickerActive && !it.listPickerPending }) return@onEach
                _uiState.update { it.copy(listPickerMembership = membership) }
            }
            .launchIn(scope)
    }

    // --- Action sheet ---

    private var job: Job? = null

    /**
     * Does nothing without a target, while a refresh is already running, or before start. The mode
     * is read here at call time, and the finally block clears the pending flag after a failure or
     * cancellation too.
     */
    fun requestRefresh() {
        val state = _uiState.value
        val target = state.target
        if (target == null || state.isLibraryPending) return
        val scope = scope ?: return
        _uiState.update { it.copy(isLibraryPending = true) }
        scope.launch {
            try {
                // resolveImdbId returns null once the target is cleared, as happens when reset
                // follows right after this call, and the captured target is used then.
                val preview = resolveImdbId() ?: target
                when (state.librarySourceMode) {
                    LibrarySourceMode.LOCAL -> {
                        syncSeriesEpisodes(preview)
                        watchedSeriesStateHolder.notifySync()
                    }
                    // The remote providers (Trakt and the others) keep progress rather than episodes.
                    else -> syncSeriesProgress(preview)
                }
            } catch (t: Throwable) {
                Logger.e("PosterOptions", t) { "Failed to refresh progress" }
            } finally {
                _uiState.update { it.copy(isLibraryPending = false) }
            }
        }
    }

    /** Cancels the running library job and closes the options sheet. */
    fun reset() {
        // job is only ever set by addItem, so closing the sheet cancels an add that is still
        // running.
        job?.cancel()
        job = null
        selectedPreview.value = null
        _uiState.update { it.copy(target = null) }
    }

    // --- List picker ---

    fun closeListPicker() {
        pendingEntry = null
        pendingChanges = null
        _uiState.update {
            it.copy(
                listPickerActive = false,
                listPickerTitle = null,
                listPickerContentType = null,
                listPickerPending = false,
                listPickerError = null,
                listPickerLists = emptyList(),
            )
        }
    }

    // --- Library mutation ---

    private suspend fun resolveImdbId(): MetaPreview? {
        val current = _uiState.value.target ?: return null
        val resolved = resolveTmdbId(current)
        // Writes back only when the id changed and the sheet still shows the same title, so a
        // lookup finishing after the user moved on cannot overwrite the new target; setting
        // selectedPreview restarts membership collection under the new id.
        if (resolved.id != current.id && _uiState.value.target?.id == current.id) {
            _uiState.update { it.copy(target = resolved) }
            selectedPreview.value = resolved
        }
        return resolved
    }

    /**
     * Keeps only episodes with a season and a number and a season other than 0. For example, S0E1,
     * S1E1 and S1E2 give two rows, each at 100% with position and duration 1. With none left, as
     * for a title that has no episodes, one progress entry for the title itself is upserted
     * instead.
     */
    private suspend fun syncSeriesProgress(preview: MetaPreview) {
        val episodes = fetchEpisodes(preview)
        val valid = episodes.filter {
            it.season != null && it.episode != null && it.season != 0
        }
        if (valid.isEmpty()) {
            watchProgressRepository.upsertProgress(LibraryMappers.toWatchProgress(preview))
            return
        }
        val items = valid.map { video ->
            WatchProgress(
                contentId = preview.id,
                contentType = preview.apiType,
                title = preview.name,
                poster = preview.poster,
                backdrop = preview.backdropUrl,
                logo = preview.logo,
                videoId = video.id,
                season = video.season,
                episode = video.episode,
                episodeTitle = video.title,
                position = 1,
                duration = 1,
                lastWatched = System.currentTimeMillis(),
                progressPercent = 100f,
            )
        }
        (watchProgressRepository as ProgressRepository).saveWatchProgress(items)
    }

    /**
     * Same filter as syncSeriesProgress, but stores (season, episode, video id) triples under both
     * the content id and the IMDb id.
     */
    private suspend fun syncSeriesEpisodes(preview: MetaPreview) {
        val episodes = fetchEpisodes(preview)
        val valid = episodes.filter {
            it.season != null && it.episode != null && it.season != 0
        }
        if (valid.isEmpty()) {
            watchProgressRepository.upsertProgress(LibraryMappers.toWatchProgress(preview))
            return
        }
        val episodeSource = valid.map { video ->
            Triple(video.season!!, video.episode!!, video.id)
        }
        (watchProgressRepository as ProgressRepository).saveEpisodes(preview.id, preview.imdbId, episodeSource)
    }

    /**
     * Ids starting with tt are taken as IMDb ids and returned unchanged. Otherwise the TMDB number
     * comes from parseExternalIds or, failing that, from the whole id. For example, id "1399" of
     * type series looks up (1399, "tv"). A failed or blank lookup keeps the preview as it was.
     */
    private suspend fun resolveTmdbId(preview: MetaPreview): MetaPreview {
        if (preview.id.startsWith("tt")) return preview
        val external = MarkdownSupport.parseExternalIds(preview.id)
        val tmdbId = external.tmdb ?: preview.id.toIntOrNull()
        if (tmdbId == null) return preview
        val mediaType =
            if (preview.apiType.equals("series", true) || preview.apiType.equals("tv", true) || preview.apiType.equals("anime", true)) {
                "tv"
            } else {
                "movie"
            }
        val imdb = runCatching {
            tmdbService.lookupImdbIdByTmdbId(tmdbId, mediaType)
        }.getOrNull()
        if (imdb.isNullOrBlank()) return preview
        return preview.copy(id = imdb)
    }

    private suspend fun fetchEpisodes(preview: MetaPreview): List<Video> {
        // tv and anime are queried as series; every other type passes through unchanged.
        val type = when {
            preview.apiType.equals("tv", true) || preview.apiType.equals("anime", true) -> "series"
            else -> preview.apiType
        }
        // collect returns only when the flow completes, leaving the last list emitted, or the
        // empty list if nothing was emitted.
        var list: List<Video> = emptyList()
        (metaRepository as MetaRepository).videosFlow(type, preview.id).collect { list = it }
        return list
    }

    /**
     * Each call cancels the previous add. Local mode inserts the entry; other modes add it to the
     * list named by key and upsert a progress entry. Episode sync runs only after that succeeds,
     * outside runCatching, so an error there ends the coroutine without reaching onFailure.
     */
    fun addItem(item: MetaPreview, key: String?) {
        val scope = scope ?: return
        job?.cancel()
        job = scope.launch {
            // Read once, so the mutation and the following sync take the same branch even if the
            // settings change meanwhile.
            val mode = _uiState.value.librarySourceMode
            runCatching {
                when (mode) {
                    LibrarySourceMode.LOCAL -> {
                        libraryRepository.insertEntry(LibraryMappers.toLibraryEntry(item))
                    }
                    else -> {
                        // A key such as "watchlist" gives the change map {watchlist=true}; a null
                        // key gives an empty map.
                        libraryRepository.applyMembershipChanges(
                            LibraryMappers.toLibraryEntry(item),
                            ListMembershipChanges(listOfNotNull(key).associateWith { true }),
                        )
                        watchProgressRepository.upsertProgress(LibraryMappers.toWatchProgress(item))
                    }
                }
            }.onSuccess {
                when (mode) {
                    LibrarySourceMode.LOCAL -> {
                        syncSeriesEpisodes(item)
                        watchedSeriesStateHolder.notifySync()
                    }
                    else -> {
                        syncSeriesProgress(item)
                    }
                }
            }.onFailure { t ->
                Logger.e("Poster3Move", t) { "Failed to add ${item.name} to $key" }
            }
        }
    }
}
