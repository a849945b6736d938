/*
 * Loads related titles and restores focus for the player's more-like-this area. load picks Trakt
 * or TMDB from stored settings. animate waits briefly, focuses the requester that matches the
 * pending section, and then clears that section.
 */
package app.player

import app.focus.FocusRequester
import app.settings.SectionKind
import app.state.MutableState
import com.teltavan.tv.data.local.LocalProfile
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class MoreLikeThisLoader(
    val homeViewModel: HomeViewModel,
    val contentType: ContentType,
    val meta: Meta
) {
    /**
     * Settings flows are read once with first(), and an exception from either fetch yields an
     * empty list.
     */
    suspend fun load(): List<Meta> {
        val tmdbService = homeViewModel.tmdbService
        val playbackController = homeViewModel.playbackController
        val profile = homeViewModel.traktSettingsStore.profileFlow.first()
        val traktLoggedIn = homeViewModel.traktAuthStore.loggedInFlow.first()
        // A logged-in Trakt profile gets related titles from Trakt, everyone else from TMDB
        if (profile == LocalProfile.TRAKT && traktLoggedIn) {
            return runCatching {
                homeViewModel.traktRelatedService.fetchRelated(meta, playbackController.contentId, playbackController.contentType)
            }.getOrElse { emptyList() }
        }
        val tmdbSettings = homeViewModel.tmdbSettingsStore.settingsFlow.first()
        if (!tmdbSettings.enabled || !tmdbSettings.useMoreLikeThis) {
            return emptyList()
        }
        val apiType = contentType.toApiString(playbackController.contentType)
        // Try the meta id first, then the id of the current playback
        val imdbId = tmdbService.resolveImdbId(meta.id, apiType)
            ?: playbackController.contentId?.let { tmdbService.resolveImdbId(it, apiType) }
            ?: return emptyList()
        return runCatching {
            homeViewModel.tmdbMetadataService.fetchSimilar(imdbId, contentType, tmdbSettings.language)
        }.getOrElse { emptyList() }
    }

    /**
     * contentType and meta here are requesters that shadow the constructor's properties. When
     * skipFetch is true, the pending section stays set.
     */
    suspend fun animate(skipFetch: Boolean, state: MutableState<SectionKind?>, enterSpec: FocusRequester, exitSpec: FocusRequester, slideSpec: FocusRequester, source: FocusRequester, contentType: FocusRequester, meta: FocusRequester) {
        val kind = state.value ?: return
        if (skipFetch) {
            return
        }
        // Cancellation during this delay leaves state unchanged, since the clearing happens only
        // after the try.
        delay(120L)
        try {
            // Ordinals 0 to 5 map in order to the six requesters; for example, ordinal 3 focuses
            // source.
            val requested: Boolean = when (kind.ordinal) {
                0 -> enterSpec.requestFocus()
                1 -> exitSpec.requestFocus()
                2 -> slideSpec.requestFocus()
                3 -> source.requestFocus()
                4 -> contentType.requestFocus()
                5 -> meta.requestFocus()
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Throwable) {
            // A failed focus request is ignored
        }
        // This runs after either success or a caught failure, so each pending section is acted on
        // once.
        state.value = null
    }
}
