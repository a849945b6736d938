package app.trakt

import android.content.Context
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.local.ContinueWatchingLayout
import com.teltavan.tv.data.remote.dto.trakt.TraktLastActivitiesDto
import com.teltavan.tv.data.remote.dto.trakt.TraktListItemDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktPlaybackItemDto
import com.teltavan.tv.data.remote.dto.trakt.TraktScrobbleRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import com.teltavan.tv.data.remote.dto.trakt.TraktWatchedItemDto
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import java.io.IOException
import java.time.Instant
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response
import tmdb.TmdbService

/** Progress written on this device, shown over Trakt's until [expiresAtMs] or until Trakt has it. */
data class PendingProgress(val progress: WatchProgress, val expiresAtMs: Long)

/** The profile's Trakt watch progress and history, read and written through [traktApi]. */
class TraktProgressService(
    val context: Context,
    val traktApi: TraktApi,
    val apiCallRunner: ApiCallRunner,
    val searchFlows: SearchFlows,
    val tmdbService: TmdbService,
    val progressDao: ProgressDao,
    val layoutPreferences: LayoutPreferenceDataStore,
    val episodeMapping: FeatureFlags,
    val profileManager: ProfileManager,
    val watchedSeriesStateHolder: WatchedSeriesStateHolder,
) {
    /** How long what was read from Trakt counts as fresh; past it, the last activities are read again. */
    var refreshIntervalMs = 5 * 60_000L

    @Volatile private var lastRefreshMs = 0L

    private val activities = MutableStateFlow<TraktLastActivitiesDto?>(null)

    /** When each part of the account last changed on Trakt, as last read. */
    val lastActivities: StateFlow<TraktLastActivitiesDto?> = activities.asStateFlow()

    /**
     * Reads the account's last activities again once [refreshIntervalMs] has passed since the
     * last read; signed out, or offline, it keeps what it has. The parts whose time moved since
     * the last read (all of them on the first) are read again when next asked for.
     */
    suspend fun refreshIfStale() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshMs < refreshIntervalMs) return
        lastRefreshMs = now
        val response = try {
            apiCallRunner.executeAuthorized { auth -> traktApi.getLastActivities(auth) }
        } catch (e: IOException) {
            null
        }
        // A failed read leaves the time unmoved, so the next call tries again.
        if (response?.isSuccessful != true) lastRefreshMs = 0L else {
            val previous = activities.value
            val read = response.body()
            activities.value = read
            if (moved(previous, read, "paused_at")) progressLoadedMs = 0L
            if (moved(previous, read, "watched_at")) watchedLoadedMs = 0L
            if (moved(previous, read, "watchlisted_at")) watchlistLoadedMs = 0L
        }
    }

    // A part's time for movies, episodes or shows differs between two reads of the last activities.
    private fun moved(previous: TraktLastActivitiesDto?, read: TraktLastActivitiesDto?, key: String): Boolean =
        previous == null || read == null ||
            listOf(TraktLastActivitiesDto::movies, TraktLastActivitiesDto::episodes, TraktLastActivitiesDto::shows)
                .any { part -> part(previous)?.get(key) != part(read)?.get(key) }

    /**
     * True when a part read before and past [refreshIntervalMs] has not moved on Trakt since:
     * its read then counts as new and nothing is fetched. [loadedMs] is asked after the last
     * activities are read, which zero the parts that moved.
     */
    private suspend fun unmoved(loadedMs: () -> Long): Boolean {
        if (loadedMs() == 0L) return false
        refreshIfStale()
        return loadedMs() != 0L && lastRefreshMs != 0L
    }

    /**
     * The user's totals from Trakt, kept with the sign-in; without [forceRefresh] the kept ones
     * when there are. Null signed out, offline, or when Trakt refuses.
     */
    suspend fun fetchUserStats(forceRefresh: Boolean): TraktStats? {
        val store = apiCallRunner.authDataStore
        if (!forceRefresh) store.userStats.first()?.let { return it }
        val body = try {
            apiCallRunner.executeAuthorized { auth -> traktApi.getUserStats(auth, "me") }?.body()
        } catch (e: IOException) {
            null
        } ?: return null
        val minutes = (body.movies?.minutes ?: 0) + (body.episodes?.minutes ?: 0)
        return TraktStats(body.movies?.watched ?: 0, body.shows?.watched ?: 0, body.episodes?.watched ?: 0, minutes / 60)
            .also { store.saveUserStats(it) }
    }

    /** Adds a fully watched movie, or one episode of a show, to the history. */
    suspend fun markAsWatched(progress: WatchProgress, title: String?) {
        val season = progress.season
        val episode = progress.episode
        val body = if (progress.contentType == "movie" || season == null || episode == null) {
            TraktHistoryAddRequestDto(movies = listOf(TraktMovieDto(title, ids = idsOf(progress.contentId))))
        } else {
            showBody(progress.contentId, title, listOf(season to episode))
        }
        sendHistory(add = true, body)
    }

    /** Adds several episodes of one show ([group] shares a contentId) in one call. */
    suspend fun markSeasonWatchedBatch(group: List<WatchProgress>) {
        val first = group.first()
        sendHistory(add = true, showBody(first.contentId, first.name, group.map { it.season!! to it.episode!! }))
    }

    /** Removes episodes ([episodes] as season to number) of the show [identity] from the history. */
    suspend fun removeFromHistory(identity: String, episodes: ArrayList<Pair<Int, Int>>) =
        sendHistory(add = false, showBody(identity, null, episodes))

    /**
     * Removes one episode, or with no season and number the whole title; the identity alone does
     * not say movie or show, so it is named as both and Trakt matches the one it is.
     */
    suspend fun removeFromHistory(identity: String, videoId: String?, season: Int?, episode: Int?) {
        val body = if (season != null && episode != null) {
            showBody(identity, null, listOf(season to episode))
        } else {
            TraktHistoryAddRequestDto(movies = listOf(TraktMovieDto(ids = idsOf(identity))), shows = listOf(TraktShowDto(ids = idsOf(identity))))
        }
        sendHistory(add = false, body)
    }

    private fun showBody(identity: String, title: String?, episodes: List<Pair<Int, Int>>) =
        TraktHistoryAddRequestDto(shows = listOf(TraktShowDto(title, ids = idsOf(identity),
            seasons = episodes.groupBy({ it.first }, { it.second }).map { (season, numbers) ->
                TraktSeasonDto(season, numbers.map { TraktEpisodeDto(number = it) })
            })))

    // An identity is an IMDb id, "tmdb:N", "trakt:N", "tvdb:N" or a bare title (no ids).
    private fun idsOf(identity: String): TraktIdsDto {
        val value = identity.substringAfter(':').substringBefore(':').toIntOrNull()
        return when {
            identity.startsWith("tt") -> TraktIdsDto(imdb = identity.substringBefore(':'))
            identity.startsWith("tmdb:") -> TraktIdsDto(tmdb = value)
            identity.startsWith("trakt:") -> TraktIdsDto(trakt = value)
            identity.startsWith("tvdb:") -> TraktIdsDto(tvdb = value)
            else -> TraktIdsDto()
        }
    }

    // Offline or signed out, nothing is sent; a sent change makes the next refresh read again, and
    // the watched list is read again at once, so a mark taken off leaves the page's marks.
    private suspend fun sendHistory(add: Boolean, body: TraktHistoryAddRequestDto) {
        val response = try {
            apiCallRunner.executeAuthorized { auth ->
                if (add) traktApi.addHistory(auth, body) else traktApi.removeFromHistory(auth, body)
            }
        } catch (e: IOException) {
            null
        }
        if (response?.isSuccessful == true) { lastRefreshMs = 0L; watchedLoadedMs = 0L; ensureWatchedLoaded() }
    }

    /** How long progress written here is shown over Trakt's, while Trakt catches up. */
    val pendingTtlMillis = 10 * 60_000L

    // Pushes run past the caller that asked for them.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Paused movies and episodes on Trakt (sync/playback), as last read. */
    val progressCache = MutableStateFlow<List<WatchProgress>>(emptyList())

    /** Progress written here that Trakt may not show yet, by [progressKey]. */
    val pendingProgress = MutableStateFlow<Map<String, PendingProgress>>(emptyMap())

    /** Trakt's paused items with the progress written here laid over them; read once collected. */
    val localEntries: Flow<List<WatchProgress>> =
        combine(progressCache, pendingProgress, ::mergePending).onStart { ensureProgressLoaded() }

    /** Every movie and episode in the account's watched list (sync/watched), as last read. */
    val serverWatched = MutableStateFlow<List<WatchedItem>>(emptyList())

    /** The newest paused or watched entry of each title, by [normalizeId] of its content id. */
    val itemProgress = MutableStateFlow<Map<String, WatchProgress>>(emptyMap())

    /** The watched list as fully watched entries, newest first. */
    val syncStatus: Flow<List<WatchProgress>> = serverWatched.map { items -> items.map(::historyEntry) }

    private val watchlist = MutableStateFlow<List<WatchProgress>>(emptyList())

    // When each part was last read; 0 reads it again on the next ask.
    @Volatile private var progressLoadedMs = 0L
    @Volatile private var watchedLoadedMs = 0L
    @Volatile private var watchlistLoadedMs = 0L
    private val progressLock = Mutex()
    private val watchedLock = Mutex()
    private val watchlistLock = Mutex()

    val allEntries: List<WatchProgress> get() = mergePending(progressCache.value, pendingProgress.value)

    /** The titles on the account's watchlist, not started, newest listed first. */
    fun observeWatchlist(): Flow<List<WatchProgress>> = watchlist.onStart { ensureWatchlistLoaded() }

    private fun fresh(loadedMs: Long) = loadedMs != 0L && System.currentTimeMillis() - loadedMs < refreshIntervalMs

    // Both parts, or null when either read failed or the profile is signed out, so what was read stays.
    private suspend fun <T> readBoth(types: List<String>, read: suspend (String, String) -> Response<List<T>>): List<T>? {
        val all = mutableListOf<T>()
        for (type in types) {
            val response = try {
                apiCallRunner.executeAuthorized { auth -> read(auth, type) }
            } catch (e: IOException) {
                null
            }
            if (response?.isSuccessful != true) return null
            all += response.body().orEmpty()
        }
        return all
    }

    suspend fun ensureProgressLoaded() = progressLock.withLock {
        if (fresh(progressLoadedMs)) return@withLock
        if (unmoved { progressLoadedMs }) { progressLoadedMs = System.currentTimeMillis(); return@withLock }
        val items = readBoth(listOf("movies", "episodes")) { auth, type -> traktApi.getPlayback(auth, type) } ?: return@withLock
        val playback = items.mapNotNull(::playbackEntry)
        progressCache.value = playback
        progressLoadedMs = System.currentTimeMillis()
        // Pending progress goes once it expires or Trakt shows it: within 3 points, read no more
        // than a second before it was written.
        val now = System.currentTimeMillis()
        val byKey = playback.associateBy(::progressKey)
        pendingProgress.update { current ->
            current.filter { (key, pending) ->
                val read = byKey[key]
                pending.expiresAtMs > now && !(read != null &&
                    abs(read.progressPercentage - pending.progress.progressPercentage) <= 0.03f &&
                    read.lastWatched >= pending.progress.lastWatched - 1_000L)
            }
        }
        publishItems()
    }

    suspend fun ensureWatchedLoaded() = watchedLock.withLock {
        if (fresh(watchedLoadedMs)) return@withLock
        if (unmoved { watchedLoadedMs }) { watchedLoadedMs = System.currentTimeMillis(); return@withLock }
        val items = readBoth(listOf("movies", "shows")) { auth, type -> traktApi.getWatched(auth, type) } ?: return@withLock
        serverWatched.value = items.flatMap(::watchedItems).sortedByDescending { it.watchedAt }
        watchedLoadedMs = System.currentTimeMillis()
        publishItems()
    }

    private suspend fun ensureWatchlistLoaded() = watchlistLock.withLock {
        if (fresh(watchlistLoadedMs)) return@withLock
        if (unmoved { watchlistLoadedMs }) { watchlistLoadedMs = System.currentTimeMillis(); return@withLock }
        val items = readBoth(listOf("movies", "shows")) { auth, type -> traktApi.getUserWatchlist(auth, "me", type, "added") }
            ?: return@withLock
        watchlist.value = items.mapNotNull(::watchlistEntry).sortedByDescending { it.lastWatched }
        watchlistLoadedMs = System.currentTimeMillis()
    }

    suspend fun ensureItemLoaded(contentId: String) {
        ensureProgressLoaded()
        ensureWatchedLoaded()
    }

    /** Trakt's playback list holds every show's paused episodes, so one read serves any series. */
    suspend fun ensureSeriesLoaded(contentId: String, tmdbId: String?) = ensureProgressLoaded()

    /** Reads paused items, the watched list and the watchlist again. */
    suspend fun refresh() {
        progressLoadedMs = 0L
        watchedLoadedMs = 0L
        watchlistLoadedMs = 0L
        ensureProgressLoaded()
        ensureWatchedLoaded()
        ensureWatchlistLoaded()
    }

    private fun publishItems() {
        itemProgress.value = (progressCache.value + serverWatched.value.map(::historyEntry))
            .groupBy { normalizeId(it.contentId) }
            .mapValues { (_, entries) -> entries.maxBy { it.lastWatched } }
    }

    /** The newest of Trakt's entry for [normalizedId] and the live progress written here for it. */
    fun itemProgressFor(normalizedId: String, items: Map<String, WatchProgress>, pending: Map<String, PendingProgress>): WatchProgress? {
        val now = System.currentTimeMillis()
        val written = pending.values.filter { it.expiresAtMs > now && normalizeId(it.progress.contentId) == normalizedId }.map { it.progress }
        return (written + listOfNotNull(items[normalizedId])).maxByOrNull { it.lastWatched }
    }

    /** Watched to the end: a movie in the watched list, or a series the profile finished. */
    fun isInCompletedSet(contentId: String): Boolean {
        val id = normalizeId(contentId)
        return serverWatched.value.any { it.contentType == "movie" && normalizeId(it.contentId) == id } ||
            watchedSeriesStateHolder.watchedFlow.value.any { normalizeId(it) == id }
    }

    /**
     * Paused entries Trakt no longer needs to show: fully watched ones whose movie or episode the
     * watched list already holds. Newest first.
     */
    fun buildContinueWatching(localEntries: List<WatchProgress>, serverWatched: List<WatchedItem>): List<WatchProgress> {
        val watched = serverWatched.mapTo(HashSet()) { Triple(normalizeId(it.contentId), it.season, it.episode) }
        return localEntries
            .filterNot { it.isCompleted() && Triple(normalizeId(it.contentId), it.season, it.episode) in watched }
            .sortedByDescending { it.lastWatched }
    }

    /** Trakt's numbers for an episode the add-on numbers [season]/[episode]; null when they agree. */
    suspend fun resolveEpisode(contentId: String, season: Int, episode: Int, requestedEpisodeTitle: String?): EpisodeMappingEntry? =
        episodeMapping.resolveEpisode(contentId, "series", null, season, episode, requestedEpisodeTitle)

    /**
     * Drops the paused items of a title (one episode when both numbers are given) on Trakt; only
     * those Trakt let go leave the cache.
     */
    suspend fun removeProgress(contentId: String, season: Int?, episode: Int?) {
        ensureProgressLoaded()
        val removed = progressCache.value.filter { matches(it, contentId, season, episode) }.filter { entry ->
            val id = entry.trackingProviderItemId?.toLongOrNull() ?: return@filter false
            try {
                apiCallRunner.executeAuthorized { auth -> traktApi.removePlaybackItem(auth, id) }?.isSuccessful == true
            } catch (e: IOException) {
                false
            }
        }
        if (removed.isEmpty()) return
        progressCache.update { it - removed.toSet() }
        pendingProgress.update { current -> current.filterValues { !matches(it.progress, contentId, season, episode) } }
        publishItems()
    }

    /** Takes a title's entries (one episode when both numbers are given) off this device's lists at once. */
    fun removeEntry(season: Int?, episode: Int?, contentId: String) {
        pendingProgress.update { current -> current.filterValues { !matches(it.progress, contentId, season, episode) } }
        progressCache.update { current -> current.filterNot { matches(it, contentId, season, episode) } }
        publishItems()
    }

    private fun matches(entry: WatchProgress, contentId: String, season: Int?, episode: Int?) =
        normalizeId(entry.contentId) == normalizeId(contentId) &&
            (season == null || episode == null || (entry.season == season && entry.episode == episode))

    /** Sends the unfinished progress written here to Trakt as paused items (scrobble pause). */
    fun pushPending() {
        val now = System.currentTimeMillis()
        val unfinished = pendingProgress.value.values.filter { it.expiresAtMs > now && !it.progress.isCompleted() }.map { it.progress }
        if (unfinished.isEmpty()) return
        scope.launch {
            unfinished.forEach { progress ->
                val ids = idsOf(progress.contentId)
                if (!ids.hasAnyId) return@forEach
                val season = progress.season
                val number = progress.episode
                val percent = progress.progressPercentage * 100f
                val body = if (season != null && number != null) {
                    TraktScrobbleRequestDto(show = TraktShowDto(progress.title, ids = ids),
                        episode = TraktEpisodeDto(progress.episodeTitle, season, number), progress = percent)
                } else {
                    TraktScrobbleRequestDto(movie = TraktMovieDto(progress.title, ids = ids), progress = percent)
                }
                try {
                    apiCallRunner.executeAuthorized { auth -> traktApi.scrobblePause(body, auth) }
                } catch (e: IOException) {
                    // Offline: the entry stays pending and shows here until it expires.
                }
            }
        }
    }

    // The inverse of idsOf: the id Trakt's ids give a title here.
    private fun identityOf(ids: TraktIdsDto?): String? =
        ids?.imdb?.takeIf { it.isNotBlank() }
            ?: ids?.tmdb?.let { "tmdb:$it" }
            ?: ids?.trakt?.let { "trakt:$it" }
            ?: ids?.tvdb?.let { "tvdb:$it" }

    private fun playbackEntry(dto: TraktPlaybackItemDto): WatchProgress? {
        val episode = dto.episode
        val isEpisode = dto.type == "episode" || episode != null
        val contentId = identityOf(if (isEpisode) dto.show?.ids else dto.movie?.ids) ?: return null
        val season = episode?.season
        val number = episode?.number
        if (isEpisode && (season == null || number == null)) return null
        return WatchProgress(
            contentId = contentId,
            contentType = if (isEpisode) "series" else "movie",
            title = (if (isEpisode) dto.show?.title else dto.movie?.title) ?: contentId,
            videoId = if (isEpisode) "$contentId:$season:$number" else contentId,
            season = season,
            episode = number,
            episodeTitle = episode?.title,
            position = 0L,
            duration = 0L,
            lastWatched = epochMs(dto.pausedAt),
            progressPercent = dto.progress,
            source = "trakt_playback",
            trackingProviderId = "trakt",
            trackingProviderItemId = dto.id?.toString(),
        )
    }

    // A movie is one item; a show gives one per watched episode.
    private fun watchedItems(dto: TraktWatchedItemDto): List<WatchedItem> {
        dto.movie?.let { movie ->
            val id = identityOf(movie.ids) ?: return emptyList()
            return listOf(WatchedItem(id, "movie", movie.title, watchedAt = epochMs(dto.lastWatchedAt), trackingProviderId = "trakt"))
        }
        val show = dto.show ?: return emptyList()
        val id = identityOf(show.ids) ?: return emptyList()
        return dto.seasons.orEmpty().flatMap { season ->
            season.episodes.orEmpty().mapNotNull { episode ->
                WatchedItem(id, "series", show.title, season.number ?: return@mapNotNull null, episode.number ?: return@mapNotNull null,
                    epochMs(episode.lastWatchedAt ?: dto.lastWatchedAt), "trakt")
            }
        }
    }

    private fun watchlistEntry(dto: TraktListItemDto): WatchProgress? {
        val isShow = dto.show != null
        val contentId = identityOf(dto.show?.ids ?: dto.movie?.ids) ?: return null
        return WatchProgress(
            contentId = contentId,
            contentType = if (isShow) "series" else "movie",
            title = (dto.show?.title ?: dto.movie?.title) ?: contentId,
            videoId = contentId,
            position = 0L,
            duration = 0L,
            lastWatched = epochMs(dto.listedAt),
            source = "trakt_watchlist",
            trackingProviderId = "trakt",
        )
    }

    // Position and duration of 1 at 100 percent mark the item fully watched.
    private fun historyEntry(item: WatchedItem): WatchProgress {
        val season = item.season
        val episode = item.episode
        return WatchProgress(
            contentId = item.contentId,
            contentType = item.contentType,
            title = item.title ?: item.contentId,
            videoId = if (season != null && episode != null) "${item.contentId}:$season:$episode" else item.contentId,
            season = season,
            episode = episode,
            position = 1L,
            duration = 1L,
            lastWatched = item.watchedAt,
            progressPercent = 100f,
            source = "trakt_history",
            trackingProviderId = "trakt",
        )
    }

    private fun epochMs(time: String?): Long =
        time?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L

    companion object {
        fun normalizeId(contentId: String): String = contentId.trim().lowercase(Locale.ROOT)

        /** One key per title, and per episode of a show. */
        fun progressKey(progress: WatchProgress): String {
            val id = normalizeId(progress.contentId)
            val season = progress.season
            val episode = progress.episode
            return if (season != null && episode != null) "$id:$season:$episode" else id
        }

        /** [cached] with the live [pending] entries in place of the ones of the same key, newest first. */
        fun mergePending(cached: List<WatchProgress>, pending: Map<String, PendingProgress>): List<WatchProgress> {
            val now = System.currentTimeMillis()
            val live = pending.values.filter { it.expiresAtMs > now }.associate { progressKey(it.progress) to it.progress }
            return (cached.filter { progressKey(it) !in live } + live.values).sortedByDescending { it.lastWatched }
        }

        /**
         * The episodes of one series, by its content id or [alternateId] (such as its TMDB id), in
         * season and episode order.
         */
        fun seriesProgress(
            contentId: String,
            normalizedId: String,
            alternateId: String?,
            cached: List<WatchProgress>,
            pending: Map<String, PendingProgress>,
        ): List<WatchProgress> = mergePending(cached, pending)
            .filter { entry ->
                val id = normalizeId(entry.contentId)
                entry.season != null && entry.episode != null &&
                    (entry.contentId == contentId || id == normalizedId || (alternateId != null && id == alternateId))
            }
            .sortedWith(compareBy({ it.season }, { it.episode }))

        /**
         * The list as the continue-watching preferences want it: nothing when switched off; by
         * default started and watchlisted titles by date; split, the started ones first; streaming
         * style, the started ones alone. A watchlisted title already started shows once; the list
         * keeps at most maxDisplayItems rows.
         */
        fun applyLayout(entries: List<WatchProgress>, watchlist: List<WatchProgress>, prefs: ContinueWatchingLayout): List<WatchProgress> {
            if (!prefs.enabled) return emptyList()
            val started = entries.sortedByDescending { it.lastWatched }
            val startedIds = started.mapTo(HashSet()) { normalizeId(it.contentId) }
            val queued = watchlist.filter { normalizeId(it.contentId) !in startedIds }.sortedByDescending { it.lastWatched }
            val ordered = when (prefs.sortMode) {
                ContinueWatchingSortMode.DEFAULT -> (started + queued).sortedByDescending { it.lastWatched }
                ContinueWatchingSortMode.SPLIT_UPCOMING -> started + queued
                ContinueWatchingSortMode.STREAMING, ContinueWatchingSortMode.STREAMING_STYLE -> started
            }
            return ordered.take(prefs.maxDisplayItems.coerceAtLeast(0))
        }
    }
}
