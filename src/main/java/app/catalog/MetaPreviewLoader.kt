/*
 * Loads extra details for one catalog preview after a short wait, reading and writing the shared
 * state of the CatalogViewModel it is given. It starts the view model's own metadata load once per
 * id, then reads settings to decide whether TMDB enrichment (through a resolved IMDb id) and local
 * addon metadata are allowed. TMDB data is merged first and may start a trailer request. Addon
 * metadata from metaRepository is used when TMDB gave nothing, or as a fallback when the logo is
 * missing. Results go to failedPreviewIds, loadingPreviewId, hydratedIds and previewCache, and a
 * run that reaches the end caches the tab's copy and calls publishPreviews.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.FolderViewMode
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.event.ErrorInfo
import app.domain.event.StreamsLoaded

class MetaPreviewLoader(
    private val viewModel: CatalogViewModel,
    private val preview: MetaPreview
) {
    suspend fun loadPreviewDetails() {
        val s = viewModel
        // If the calling coroutine is cancelled within these 350 ms, none of the work below
        // happens.
        delay(350)
        // add returns false when the id is already in the set, so loadPreviewMetadata is launched
        // at most once per id.
        val alreadyRequested = !s.launchedIds.add(preview.id)
        if (!alreadyRequested) {
            s.viewModelScope.launch {
                viewModel.loadPreviewMetadata(preview)
            }
        }

        val settings = s.tmdbSettingsRepository.settings.first()
        val isModern = s.uiStateFlow.value.homeLayout == HomeLayout.MODERN
        // In the modern layout both flags are needed: enabled=true with modernHomeEnabled=false
        // gives false, while the same flags in another layout give true.
        val enrichmentEnabled = settings.enabled && (!isModern || settings.modernHomeEnabled)
        val localEnabled = s.settingsRepository.addonMetaEnabled.first()

        val folderViewMode = s.uiStateFlow.value.viewMode
        if (enrichmentEnabled || localEnabled) {
            // The loading marker is only set for FOLLOW_LAYOUT in the modern layout, but it is
            // cleared on every exit path.
            if (folderViewMode == FolderViewMode.FOLLOW_LAYOUT && isModern) {
                s.loadingPreviewId.value = preview.id
            }
        }

        // With neither source allowed, the preview is marked failed at once.
        if (!enrichmentEnabled && !localEnabled) {
            s.failedPreviewIds.value = s.failedPreviewIds.value + preview.id
            if (s.loadingPreviewId.value == preview.id) s.loadingPreviewId.value = null
            return
        }

        val imdbId = if (enrichmentEnabled) {
            // Cancellation is rethrown so it still stops the coroutine, and any other resolver
            // failure just skips TMDB.
            runCatching { s.idResolver.resolveImdbId(preview.id, preview.apiType) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        } else null

        val tmdbMeta = imdbId?.let {
            runCatching {
                s.tmdbService.fetchEnrichment(it, preview.type, settings.language)
            }.getOrNull()
        }

        // Without TMDB data or a local fallback, the preview counts as failed only if no cached
        // copy exists.
        if (tmdbMeta == null && !localEnabled) {
            if (!s.previewCache.value.containsKey(preview.id)) {
                s.failedPreviewIds.value = s.failedPreviewIds.value + preview.id
            }
            if (s.loadingPreviewId.value == preview.id) s.loadingPreviewId.value = null
            return
        }

        s.hydratedIds.add(preview.id)

        if (tmdbMeta != null) {
            s.updatePreview(preview.id) { current -> s.applyTmdbEnrichment(current, tmdbMeta, settings) }
        }

        if (tmdbMeta != null) {
            // Takes the first trailer that has a YouTube id and ignores trailers without one.
            val trailerYtId = tmdbMeta.trailers.firstOrNull { trailer -> trailer.ytId != null }?.ytId
            // Attempt and failure records are cleared only when no trailer is cached for this id
            // yet.
            if (trailerYtId != null && preview.id !in s.trailerCache.value) {
                s.trailerAttempts.remove(preview.id)
                s.trailerFailures.remove(preview.id)
                if (s.activeTrailerPreviewId == preview.id) s.trailerRequestVersion++
                val previewForTrailer = s.uiStateFlow.value.tabs
                    .mapNotNull { tab -> tab.catalogRow?.items?.find { item -> item.id == preview.id } }
                    .firstOrNull()
                // The name and release info come from the item now held in the tabs, and no
                // trailer is requested if no tab holds this id.
                if (previewForTrailer != null) {
                    s.requestTrailer(preview.id, previewForTrailer.name, previewForTrailer.releaseInfo, previewForTrailer.apiType, trailerYtId)
                }
            }
        }

        // The fallback applies when TMDB succeeded, its artwork is not used, and the preview has
        // no logo.
        val needsFallback = tmdbMeta != null && !settings.useArtwork
                && (preview.logo.isNullOrBlank())

        if ((tmdbMeta == null || needsFallback) && localEnabled) {
            // first waits for the first StreamsLoaded or ErrorInfo event and skips any other
            // events before it.
            s.metaRepository.getMeta(
                preview.apiType,
                preview.id,
                preview.sourceAddonBaseUrl
            ).first { event -> event is StreamsLoaded || event is ErrorInfo }.let { event ->
                when (event) {
                    is StreamsLoaded -> {
                        if (needsFallback) {
                            s.updatePreview(preview.id) { current -> current.withMissingArtworkFrom(event.meta) }
                        } else {
                            s.updatePreview(preview.id) { current -> current.withMetaFrom(event.meta) }
                        }
                    }

                    else -> {
                        // An error with code -9999 marks a skipped request and is not recorded as a failure
                        val isSkipped = event is ErrorInfo && event.code == -9999
                        // Errors are only recorded as failures when nothing is cached for this id.
                        if (!isSkipped && !s.previewCache.value.containsKey(preview.id)) {
                            s.failedPreviewIds.value = s.failedPreviewIds.value + preview.id
                        }
                    }
                }
            }
        }

        // Another preview may have taken the loading marker, so it is cleared only if it still
        // holds this id.
        if (s.loadingPreviewId.value == preview.id) s.loadingPreviewId.value = null
        val hydratedFromTabs = s.uiStateFlow.value.tabs
            .firstNotNullOfOrNull { tab -> tab.catalogRow?.items?.firstOrNull { item -> item.id == preview.id } }
        // If no tab holds this id, the cache is left unchanged.
        if (hydratedFromTabs != null) {
            s.previewCache.update { cache -> cache + (preview.id to hydratedFromTabs) }
        }
        s.hydratedIds.add(preview.id)
        s.publishPreviews()
    }
}
