package app.media.parse

import android.util.Log
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TrailerApi
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import tmdb.TmdbService
import com.teltavan.tv.data.remote.api.TmdbVideoResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

// The key TMDB calls carry, as tmdb's loaders send it.
private const val TMDB_API_KEY = "YOUR_TMDB_API_KEY"

/** Finds and caches the trailer of a title: TMDB's videos, then the trailer source's streams. */
class CacheHolder(
    val trailerApi: TrailerApi,
    val tmdbApi: TmdbApi,
    val rankingOrder: RankingOrder,
    val tmdbSettingsStore: TmdbSettingsStore,
    val tmdbService: TmdbService,
) {
    /** Extracted playbacks by watch URL; each is kept [defaultDuration] when its URL names no expiry. */
    private val playbackCache = ConcurrentHashMap<String, CachedTrailerPlaybackSource>()

    /** The trailer at a YouTube watch URL, as the detail page's trailer load asks it; null when none plays. */
    suspend fun resolve(youtubeUrl: String, title: String?, year: String?): TrailerPlaybackSource? =
        extractPlayback(youtubeUrl, title, year)

    /** [youtubeUrl]'s streams, from the cache while they last, else from the extractor; [title]/[year] name it in the log. */
    suspend fun extractPlayback(youtubeUrl: String, title: String?, year: String?): TrailerPlaybackSource? {
        val now = Instant.now()
        playbackCache[youtubeUrl]?.takeIf { cached -> (cached.expiresAt ?: cached.cachedAt.plus(defaultDuration)).isAfter(now) }
            ?.let { return it.playbackSource }
        val playback = try {
            rankingOrder.extractPlayback(youtubeUrl)
        } catch (e: Exception) {
            Log.w("TrailerService", "extraction failed for ${title.orEmpty()} ${year.orEmpty()}: ${e.message}")
            null
        } ?: return null
        // YouTube's stream URLs carry their expiry (epoch seconds) as "expire".
        val expiresAt = Regex("[?&]expire=(\\d+)").find(playback.videoUrl)?.groupValues?.get(1)?.toLongOrNull()?.let(Instant::ofEpochSecond)
        playbackCache[youtubeUrl] = CachedTrailerPlaybackSource(playback, now, expiresAt)
        return playback
    }

    /** The language TMDB's videos are asked in where the caller names none: the TMDB settings' language. */
    suspend fun resolveLanguage(): String = tmdbSettingsStore.settingsFlow.first().language

    /** A movie's videos on TMDB; none when TMDB fails. */
    suspend fun fetchPrimaryResults(id: Int, language: String): List<TmdbVideoResult> = videos("movie/$id/$language") {
        runCatching { tmdbApi.getMovieVideos(id, TMDB_API_KEY, language).body()?.results }.getOrNull().orEmpty()
    }

    /** A series' videos on TMDB; none when TMDB fails. */
    suspend fun fetchSecondaryResults(id: Int, language: String): List<TmdbVideoResult> = videos("tv/$id/$language") {
        runCatching { tmdbApi.getTvVideos(id, TMDB_API_KEY, language).body()?.results }.getOrNull().orEmpty()
    }

    // TMDB's videos by endpoint, id and language, and the fetches under way (one per key); the
    // settings' language change clears both (app.settings.LanguageChangeLambda). A fetch belongs
    // to no one asker (NonCancellable), so one that leaves does not fail the others.
    val cachedResults = ConcurrentHashMap<String, List<TmdbVideoResult>>()
    val cachedRequests = ConcurrentHashMap<String, Deferred<List<TmdbVideoResult>>>()

    private suspend fun videos(key: String, fetch: suspend () -> List<TmdbVideoResult>): List<TmdbVideoResult> =
        cachedResults[key] ?: coroutineScope { cachedRequests.getOrPut(key) { async(NonCancellable) { fetch() } } }.await()
            .also { if (it.isNotEmpty()) cachedResults[key] = it; cachedRequests.remove(key) }

    /** The first six and last two characters of a video key, for the log. */
    fun maskKey(key: String): String = if (key.length <= 8) key else key.take(6) + "…" + key.takeLast(2)
}
