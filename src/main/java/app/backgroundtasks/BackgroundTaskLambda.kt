/*
 * One class routes an integer case to one of eight suspend tasks, reading their arguments from the
 * untyped constructor slots p1..p5 and casting each to the type that task expects. The invoke
 * argument is used only by case 1, as the coroutine scope, and by case 4, as the authorization
 * value. The tasks cover manga search, parallel per-addon search, metadata caching, stream event
 * collection, Trakt list creation, playback position resolution, audiobook progress removal and
 * library insertion. Most tasks log failures and return an empty list, null, or an updated error
 * state rather than throwing; fetchMeta and fetchStreams still rethrow CancellationException.
 */
package app.backgroundtasks

import android.util.Log
import androidx.compose.runtime.MutableState
import audiobook.AudiobookProgressRepo
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.dto.trakt.TraktCreateOrUpdateListRequestDto
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.TraktListPrivacy
import app.trakt.AddonRepository
import app.trakt.CachedMeta
import app.trakt.MetaRepository
import app.trakt.StreamSearchRequestKey
import app.trakt.MetaLoadState
import app.trakt.StreamsRepository
import app.trakt.StreamsUiState
import app.trakt.TraktRepository
import app.data.mapper.mapMetaDtoToMeta
import app.domain.event.ErrorInfo
import app.domain.event.StreamEvent
import app.library3.LibraryDetailViewModel
import app.library3.LibraryMappers
import app.library3.PosterOptionsState
import autonext.PlaybackDiagnostics
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The slot-to-parameter mapping differs per case. For example, case 2 takes the repository from p5
 * and the meta id from p2, so callers must fill the slots exactly as the matching branch reads
 * them.
 */
class BackgroundTaskLambda(
    // case selects the task; p1..p5 carry its arguments
    private var case: Int, private var p1: Any?, private var p2: Any?, private var p3: Any?, private var p4: Any?, private var p5: Any? = null
) {

    suspend operator fun invoke(arg: Any?): Any? {
        // A slot holding the wrong type fails with a ClassCastException at its cast. Any case
        // outside 0 to 6 falls through to togglePosterLibrary.
        return when (case) {
                0 -> return searchManga(p1 as String, p2 as ExtractorConfig)
                1 -> return searchChapters(arg as CoroutineScope, p3 as List<String>, p4 as AddonRepository, p1 as Map<*, *>, p2 as Map<*, *>)
                2 -> return fetchMeta(p5 as MetaRepository, p1 as String, p3 as String, p4 as String, p2 as String)
                3 -> return fetchStreams(p3 as () -> Flow<StreamEvent>, p4 as MetaLoadState, p1 as StreamsRepository, p2 as StreamSearchRequestKey)
                4 -> return createList(arg as String, p1 as String, p4 as String, p2 as TraktListPrivacy, p3 as TraktRepository)
                5 -> return syncPosterCounts(p4 as MutableState<Long?>, p3 as MutableState<PlaybackDiagnostics>, p1 as String?, p2 as Map<*, *>)
                6 -> return removeAudiobookProgress(p4 as AudiobookProgressRepo, p2 as String)
                else -> return togglePosterLibrary(p1 as LibraryDetailViewModel, p2 as PosterOptionsState)
            }
    }

    /**
     * Fetches the first page of search results, since the offset is fixed at 0, and parses the
     * HTML. Any exception is logged and becomes an empty list, so callers see the same result for
     * a failure as for no matches.
     */
    suspend fun searchManga(query: String, extractorConfig: ExtractorConfig): List<MangaResult> {
        return try {
            // Spaces become '+' and reserved characters are percent-escaped, so "one piece" is
            // sent as "one+piece".
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            val dataUrl = "https://weebcentral.com/search/data?text=$encodedQuery&display_mode=Full+Display&sort=Best+Match&order=Descending&official=Any&adult=False&offset=0"
            val html = extractorConfig.fetchHtml(dataUrl)
            extractorConfig.parseSearchResults(html)
        } catch (e: Exception) {
            Log.e("MangaService", "Error searching manga for query '$query': ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Launches one async search per addon id in the given scope, so the searches run concurrently.
     * awaitAll returns results in the same order as addonId, rethrows the first failure, and
     * returns an empty list when no ids are given.
     */
    suspend fun searchChapters(scope: CoroutineScope, addonId: List<String>, repo: AddonRepository, logo: Map<*, *>, description: Map<*, *>):  List<*> {
        return addonId.map { candidate ->
            scope.async {
                search(repo, candidate, logo, description)
            }
        }.awaitAll()
    }

    private suspend fun fetchMeta(
        metaCache: MetaRepository,
        prefixedIdStr: String,
        cacheKey: String,
        metaType: String,
        metaId: String,
    ): Meta? {
        // The in-flight entry for this key is cleared however the fetch ends.
        val inFlight = metaCache.inFlight
        try {
            val response = metaCache.api.getMeta(prefixedIdStr)
            // A non-success status, an empty body or a missing meta all return null without
            // writing to either cache.
            if (!response.isSuccessful) return null
            val dto = response.body() ?: return null
            val meta = dto.meta?.let {
                mapMetaDtoToMeta(
                    dto = it,
                    episodeLabel = metaCache.context.getString(R.string.episodes_episode)
                )
            } ?: return null
            // Entry lifetime comes from the response's Cache-Control header.
            val ttl = metaCache.cacheTtlMs(response.headers()["Cache-Control"])
            // The stored value is an absolute expiry time: a 60000 ms ttl computed at time T
            // expires at T + 60000.
            val entry = CachedMeta(meta, System.currentTimeMillis() + ttl)
            metaCache.cache[cacheKey] = entry
            // Also index the entry under the type-qualified key.
            metaCache.cacheByType[MetaRepository.typedKey(metaType, metaId)] = entry
            return meta
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            Log.w("MetaRepository", "getMeta failed for ${prefixedIdStr}: ${t.message}")
            return null
        } finally {
            inFlight.remove(cacheKey)
        }
    }

    private suspend fun fetchStreams(
        request: () -> Flow<StreamEvent>,
        loadState: MetaLoadState,
        streamsCache: StreamsRepository,
        requestKey: StreamSearchRequestKey
    ) {
        try {
            // Every event from a fresh flow is folded into loadState in arrival order.
            request().collect { loadState.applyEvent(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            loadState.state.update {
                // On failure the whole UI state is replaced with an error. A null message falls
                // back to the fixed text, and the version goes up by one, for example from 4 to 5,
                // so observers see a new state.
                StreamsUiState(
                    ErrorInfo(error.message ?: "Failed to fetch streams", null),
                    it.version + 1,
                    false
                )
            }
        } finally {
            // Runs after success, error or cancellation, so the request key is always handed back
            // to the cache.
            streamsCache.complete(requestKey, loadState)
        }
    }

    /**
     * Creates the list under the "me" user path, sending privacy as its apiValue. The API response
     * is passed back through invoke unchanged.
     */
    private suspend fun createList(authorization: String, listTitle: String, description: String, privacy: TraktListPrivacy, traktRepo: TraktRepository) =
        traktRepo.api.createUserList(
            authorization,
            "me",
            TraktCreateOrUpdateListRequestDto(
                name = listTitle,
                description = description,
                privacy = privacy.apiValue
            )
        )

    private suspend fun syncPosterCounts(
        playbackTimeRef: MutableState<Long?>,
        diagnostics: MutableState<PlaybackDiagnostics>,
        source: String?,
        itemWithMimeType: Map<*, *>
    ) {
        // A timestamp of 0 or less becomes null here, so only a positive value short-circuits the
        // resolution below.
        val quickStartMs = diagnostics.value.timestampMs.takeIf { it > 0 }
        if (quickStartMs != null) {
            playbackTimeRef.value = quickStartMs.toLong()
            return
        }

        // Resolution runs on the IO dispatcher only when there is a non-blank source and a
        // positive duration. Otherwise the position is cleared to null.
        if (!source.isNullOrBlank() && diagnostics.value.durationMs > 0L) {
            withContext(Dispatchers.IO) { resolveAudioStream(diagnostics, playbackTimeRef, source, itemWithMimeType) }
        } else {
            playbackTimeRef.value = null
        }
    }


    private suspend fun removeAudiobookProgress(audiobookProgressRepo: AudiobookProgressRepo, audiobookId: String): Any {
        // The lock serialises this read-filter-write against other holders of scopeLock.
        return audiobookProgressRepo.scopeLock.withLock {
            try {
                // Removes every entry with a matching id, including duplicates; an unknown id
                // leaves the list unchanged.
                val updatedList = audiobookProgressRepo.entries.value.filter { it.audiobook.id != audiobookId }
                audiobookProgressRepo.entries.value = updatedList

                // Persist to file
                val json = audiobookProgressRepo.codec.encode(updatedList)
                // The in-memory list is already updated at this point, so if encoding returns null
                // or the write throws, memory and file disagree until the next successful write.
                audiobookProgressRepo.file.value.writeText(json!!)
            } catch (e: Exception) {
                Log.e("AudiobookProgressRepo", "Failed to remove audiobook progress: ${e.message}", e)
            }
        }
    }

    private suspend fun togglePosterLibrary(viewModel: LibraryDetailViewModel, uiState: PosterOptionsState): Unit {
        // With no selected preview, the toggle ends immediately, but the in-progress flag is still
        // cleared.
        val preview = viewModel.loadSelectedPreview() ?: run {
            viewModel.state.update { it.copy(isTogglingLibrary = false) }
            return
        }
        runCatching {
            viewModel.libraryRepository.insertEntry(
                LibraryMappers.toLibraryEntry(
                    preview = preview,
                    addonBaseUrl = uiState.addonBaseUrl.takeIf { it.isNotBlank() }
                )
            )
        }.onFailure {
            Log.e("PosterOptionsCtrl", "Failed to toggle library for ${preview.id}: ${it.message}")
        }
        // Clear the in-progress flag whether or not the toggle succeeded.
        viewModel.state.update { it.copy(isTogglingLibrary = false) }
    }
}
