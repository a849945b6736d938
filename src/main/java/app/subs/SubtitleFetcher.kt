/*
 * Collects subtitles from several providers at once, ranks them and resolves the best, and
 * separately sets list positions and focus for a video selection. fetchAllSubtitles starts one
 * collectFromProvider job per provider id, and all jobs share one synchronized URL set and one
 * candidate list. It waits for every job, sorts the candidates with q_2(1), keeps the first 15 and
 * resolves those in parallel. The two provider fetchers each bound their call with a timeout, drop
 * URLs already in the shared set and pass new subtitles to onFound. selectVideoAndFocus calls j on
 * the two list states, then a() on one of two x_2 values.
 */
package app.subs

import android.util.Log

import androidx.recyclerview.widget.q_2


import app.model.SubtitleRequest

import app.network.SubtitleApi

import app.util2.AppUtils

import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.Video

import androidx.compose.foundation.lazy.LazyListState

import app.state.e1_2

import z1.x_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

private suspend fun fetchAllSubtitles(
    scope: CoroutineScope,
    manager: SubtitleManager,
    request: SubtitleRequest
): List<Subtitle> {
    val providerIds: List<String> = AppUtils.subtitleProviderIds(request)
    // Both collections are synchronized because parallel provider jobs write to them at the same
    // time; the LinkedHashSet keeps URLs in first-insertion order.
    val seenUrls = Collections.synchronizedSet(LinkedHashSet<String>())
    val allSubs = Collections.synchronizedList(ArrayList<SubtitleCandidate>())

    // Every provider fills the shared set and list while running in parallel.
    val jobs = providerIds.map { providerId ->
        scope.async {
            manager.collectFromProvider(providerId, request, seenUrls, allSubs)
        }
    }
    // Sorting must wait for every provider, or candidates still arriving would be left out;
    // awaitAll rethrows the first job failure.
    jobs.awaitAll()

    val finalQuality = allSubs
        .sortedWith(q_2(1))
        .take(15)

    val resolveJobs = finalQuality.map { candidate ->
        scope.async {
            manager.resolveCandidate(candidate)
        }
    }
    // Candidates whose resolve step returns null are dropped, so fewer than 15 can come back.
    return resolveJobs.awaitAll().filterNotNull()
}

private suspend fun fetchWyzieSubtitles(
    onFound: suspend (List<Subtitle>) -> Unit,
    api: SubtitleApi,
    imdbId: String,
    lang: String,
    season: Int?,
    episode: Int?,
    seenUrls: MutableSet<String>
): List<Subtitle> {
    return try {
        // After 8 seconds this yields null, which orEmpty turns into an empty list instead of an
        // error.
        val subs = withTimeoutOrNull(8_000) {
            api.fetchWyzieSubtitles(imdbId, lang, season, episode)
        }.orEmpty()
        // Only subtitles whose URL was not seen before are kept.
        val fresh = subs.filter { seenUrls.add(it.url) }
        if (fresh.isNotEmpty()) {
            onFound(fresh)
        }
        fresh
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's cancellation still propagates; any other
        // failure is logged and yields an empty list.
        if (e is CancellationException) throw e
        Log.w("TeltaVanSubManager", "Wyzie failed: ${e.message}")
        emptyList()
    }
}

private suspend fun fetchSubtitleCatSubtitles(
    onFound: suspend (List<Subtitle>) -> Unit,
    api: SubtitleApi,
    imdbId: String,
    tmdbId: Int?,
    season: Int?,
    episode: Int?,
    seenUrls: MutableSet<String>
): List<Subtitle> {
    return try {
        // This works like the Wyzie fetch but waits up to 10 seconds and passes a TMDB id instead
        // of a language.
        val subs = withTimeoutOrNull(10_000) {
            api.fetchSubtitleCatSubtitles(imdbId, tmdbId, season, episode)
        }.orEmpty()
        // Only subtitles whose URL was not seen before are kept.
        val fresh = subs.filter { seenUrls.add(it.url) }
        if (fresh.isNotEmpty()) {
            onFound(fresh)
        }
        fresh
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("TeltaVanSubManager", "SubtitleCat failed: ${e.message}")
        emptyList()
    }
}

private suspend fun selectVideoAndFocus(
    sortedVideos: List<Video>,
    selectedVideoId: String?,
    selectedEps: List<Int>,
    episodeListState: LazyListState,
    videoListState: LazyListState,
    selectedEp: Int?,
    videoFocus: x_2,
    fallbackFocus: x_2
) {
    if (selectedEp != null) {
        val idx = selectedEps.indexOf(selectedEp)
        // indexOf returns -1 when the episode is not in the list, and then j is skipped.
        if (idx >= 0) episodeListState.j(idx, 0)
    }
    selectedVideoId?.let { targetId ->
        val idx = sortedVideos.indexOfFirst { it.id == targetId }
        if (idx >= 0) videoListState.j(idx, 0)
    }
    e1_2.a(coroutineContext).j { }
    // If the id matches no video, for example after the list changed, fallbackFocus is used
    // instead.
    if (selectedVideoId != null && sortedVideos.any { it.id == selectedVideoId }) {
        videoFocus.a()
        return
    }
    fallbackFocus.a()
}
