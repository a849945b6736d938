/*
 * Loads a title's metadata through the search flow and fills the stream screen header from it. The
 * video list is stored on the view model. Only a forced refresh derives the genre, year and
 * runtime labels and merges them into uiState. pulseAnimation resets two animated values and can
 * then play a scale dip and a shake.
 */
package app.playback

import app.domain.event.StreamsLoaded
import app.library2.SearchFlows
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.Video
import kotlin.text.StringsKt
import kotlinx.coroutines.flow.first
import l8.CodeText

suspend fun metaLoadJob(viewModelRef: StreamViewModel, idToLoad: kotlin.String, forceRefresh: kotlin.Boolean) {
    // first() suspends until an emission matches the predicate and throws if the flow ends first.
    // A match that is not StreamsLoaded returns early and leaves the view model unchanged.
    val meta = SearchFlows.searchFlow(viewModelRef.metaRepository, viewModelRef.addonRepository, idToLoad)
        .first(e1.n2_2(2, 9, null)) as? StreamsLoaded ?: return
    val payload = meta.data as Meta
    
    viewModelRef.videos = payload.videos
    // Videos are stored before this check, so a call without forceRefresh still updates them but
    // leaves the header alone.
    if (!forceRefresh) return
    
    val genresLabel = if (payload.genres.isEmpty()) null else payload.genres.joinToString(" • ", transform = k0.c1_2(viewModelRef, 17))
    val releaseInfo = payload.releaseInfo
    var yearLabel: kotlin.String? = null
    if (releaseInfo != null) {
        yearLabel = StringsKt.y0(releaseInfo, "-")
        if (yearLabel.isNullOrBlank()) yearLabel = null
    }
    
    val currentSeason = viewModelRef.season
    val currentEpisode = viewModelRef.episode
    var runtimeLabel: kotlin.Int? = null
    // For an episode, the runtime comes from the first video whose season and episode both match,
    // and is null if none match. Otherwise the title-level runtime is parsed.
    if (currentSeason != null && currentEpisode != null) {
        var targetVideo: Video? = null
        for (element in payload.videos) {
            if (element.season == currentSeason && element.episode == currentEpisode) {
                targetVideo = element
                break
            }
        }
        runtimeLabel = targetVideo?.runtime
    } else {
        runtimeLabel = CodeText.parseRuntime(payload.runtime)
    }
    
    // Only fills header fields that are still missing or blank in the current state.
    val stateFlow = viewModelRef.uiState
    // This is a compare-and-set loop. If another writer replaces the state between the read and
    // the write, the merge is recomputed from the new value.
    while (true) {
        val currentValue = stateFlow.value
        val currentState = currentValue as StreamScreenUiState
        val newPoster = currentState.poster ?: payload.poster
        val newBackdrop = currentState.backdrop ?: payload.backdropUrl
        val newLogo = currentState.logo ?: payload.logo
        // Blank genres or year are treated as missing, unlike the other fields. For example,
        // genres "" with a null genresLabel becomes null, so a copy is made.
        val newGenres = currentState.genres?.takeUnless { it.isBlank() } ?: genresLabel
        val newYear = currentState.year?.takeUnless { it.isBlank() } ?: yearLabel
        val newRuntime = currentState.runtime ?: runtimeLabel
        val newState = if (currentState.poster != newPoster || currentState.backdrop != newBackdrop || currentState.logo != newLogo || currentState.genres != newGenres || currentState.year != newYear || currentState.runtime != newRuntime) {
            currentState.copy(
                poster = newPoster,
                backdrop = newBackdrop,
                logo = newLogo,
                runtime = newRuntime,
                genres = newGenres,
                year = newYear
            )
        } else {
            currentState
        }
        if (stateFlow.compareAndSet(currentValue, newState)) break
    }
}

// Resets both values; when animate is set, dips the scale and then shakes the offset back to zero.
suspend fun pulseAnimation(shakeOffset: u.c_2<kotlin.Float, *>, scale: u.c_2<kotlin.Float, *>, animate: kotlin.Boolean) {
    shakeOffset.e(0.0f)
    scale.e(1.0f)
    if (!animate) return
    u.c_2.b(scale, 0.9f, u.d_2.n(120, 2, u.w_2.a))
    u.c_2.b(scale, 1.0f, u.d_2.n(160, 2, u.w_2.a))
    // The offset targets alternate in sign and shrink, 3, -3, 2, -2, and end on 0, which matches
    // the reset at the top.
    u.c_2.b(shakeOffset, 3.0f, u.d_2.n(80, 2, u.w_2.a))
    u.c_2.b(shakeOffset, -3.0f, u.d_2.n(110, 2, u.w_2.a))
    u.c_2.b(shakeOffset, 2.0f, u.d_2.n(90, 2, u.w_2.a))
    u.c_2.b(shakeOffset, -2.0f, u.d_2.n(90, 2, u.w_2.a))
    u.c_2.b(shakeOffset, 0.0f, u.d_2.n(140, 2, u.w_2.a))
}
