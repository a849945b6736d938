/*
 * Loads the details for the item in owner.previousId after wiping the previous item's screen
 * state, picking one source by reading the settings stores in a fixed order. An enabled TMDB
 * setting wins, then the fallback preference. Only when both are off is the addon URL asked once,
 * and a null result from it ends in a repository stream. Results reach the owning DetailViewModel
 * through collectors or applyMeta.
 */
package app.ui.detail2

import app.actions.SettingsCollector
import com.teltavan.tv.data.local.RetryPolicy
import com.teltavan.tv.domain.model.Meta
import app.domain.event.StreamEvent
import impl.MetaRepositoryImpl
import impl.StreamFlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * `loadMetaSuspend` coroutine body.
 *
 * Resets the screen state, resolves the item id, then either streams the details
 * from the repository (TMDB enabled or fallback enabled) or asks the configured
 * addon for the meta once, falling back to the repository stream when that fails.
 */
internal class MetaLoadSuspend(private val owner: DetailViewModel) {

    suspend operator fun invoke() {
        val itemId = owner.previousId
        val r = owner.repository
        val contentType = owner.contentType

        owner.resetState()
        // A non-blank API key is needed as well as the enabled flag; this is read before the
        // update so the reset writes hasMdbListAccess in the same copy.
        val mdbOk = owner.mdbListDataStore.mdbFlow.first().let {
            it.enabled && it.apiKey.isNotBlank()
        }
        // Clear everything that belongs to the previously shown item.
        owner.uiState.update {
            it.copy(
                isLoading = true,
                error = null,
                isTrailerPlaying = false,
                showTrailer = false,
                trailerUrl = null,
                trailerTitle = null,
                logoUrl = null,
                backdropUrl = null,
                cast = emptyList(),
                director = null,
                similarItems = emptyList(),
                collection = null,
                episodeProgress = emptyMap(),
                isLoadingRatings = false,
                imdbRating = null,
                mdbListRatings = null,
                hasMdbListAccess = mdbOk,
                selectedSeason = null,
                watchProviders = emptyList(),
                selectedEpisodeIndex = 0,
                focusedRowIndex = 0,
                isWatched = false,
                showEpisodeDialog = false,
                nextEpisode = null,
                isResolvingId = false,
                focusedSection = DetailsSection.TITLE,
                resolvedImdbId = null,
                tmdbId = null,
            )
        }

        // resolvedId is written only when resolution changes the id; every later lookup uses the
        // resolved id, not itemId.
        val id = DetailViewModel.resolveId(owner, itemId, contentType)
        if (id != itemId) owner.resolvedId.value = id

        val tmdbSettings = owner.tmdbDataStore.tmdbSettingsFlow.first()
        // Each branch returns after collect, so only one source runs; collect suspends until the
        // search flow completes.
        if (tmdbSettings.enabled) {
            r.searchFlow(contentType, id).collect(SettingsCollector(owner, id, 16))
            return
        }
        if (owner.preferencesDataStore.fallbackFlow.first()) {
            r.searchFlow(contentType, id).collect(
                StreamStateCollector(
                    owner,
                    id,
                    0
                )
            )
            return
        }

        // A blank addon URL counts as none and leads straight to the repository stream.
        val url = owner.addonUrl?.takeIf { it.isNotBlank() }
        var meta: Meta? = null
        if (url != null) {
            // The repository must be a MetaRepositoryImpl here, or the cast throws.
            val streamFlow = flow(StreamFlowCollector(contentType, r as MetaRepositoryImpl, id, url, null))
            // Only a StreamsLoaded event carries meta; any other event leaves meta null.
            meta = streamFlow.first(
                RetryPolicy(15),
            ).let { if (it is StreamEvent.StreamsLoaded) it.meta else null }
        }
        if (meta != null) {
            owner.applyMeta(meta)
        } else {
            // Reached when there is no usable URL or the addon gave no meta.
            r.searchFlow(contentType, id).collect(StreamStateCollector(owner, id, 1))
        }
    }
}
