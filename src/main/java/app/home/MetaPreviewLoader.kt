/*
 * Loads preview data for one focused item after a short debounce. It uses shared HomeViewModel
 * sets (loadedMetaIds, loadedArtworkIds, launchedIds, artworkRequested) to avoid repeating work
 * per id. An id that is already loaded only gets a follow-up action. Otherwise an enrichment
 * lookup and a meta fetch run concurrently, their results are merged into the rows, and further
 * actions are launched. A finally step clears the search text for the selected id and marks it
 * pending when nothing resolved.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tmdb.TmdbEnrichment

class MetaPreviewLoader(
    private val viewModel: HomeViewModel,
    private val preview: MetaPreview,
    private val forceRefresh: Boolean,
    private val useArtwork: Boolean,
) {
    suspend fun load(scope: CoroutineScope) {
        loadMetaPreview(scope)
    }

    private suspend fun loadMetaPreview(scope: CoroutineScope) {
        val id = preview.id
        // The 220 ms wait lets focus settle; if focus moved to another id meanwhile, the load is
        // abandoned below.
        delay(220L)

        if (viewModel.focusedId != id) {
            if (viewModel.selectedIdFlow.value == id) {
                viewModel.setSearchText(null)
            }
            return
        }

        if (forceRefresh) {
            viewModel.setSearchText(id)
        }

        if (id in viewModel.loadedMetaIds || id in viewModel.loadedArtworkIds) {
            // A loaded id is still fetched again only when artwork is enabled, the layout does not
            // use artwork, the preview has no logo, and no artwork was loaded yet.
            val missingPreviewArtwork = id !in viewModel.loadedArtworkIds && viewModel.artworkEnabled &&
                !viewModel.layoutSettings.useArtwork && preview.logo.isNullOrBlank()

            if (!missingPreviewArtwork) {
                if (viewModel.selectedIdFlow.value == id) {
                    viewModel.setSearchText(null)
                }
                // launchedIds makes MetaPreviewAction mode 1 start at most once per id.
                if (id !in viewModel.launchedIds) {
                    viewModel.launchedIds.add(id)
                    scope.launch {
                        MetaPreviewAction(viewModel, preview, 1).invoke(this)
                    }
                }
                return
            }
        }

        // The selection cleanup only applies once loading has actually started
        try {
            val imdbId = if (useArtwork) {
                // A failed lookup becomes null so loading goes on without enrichment, but
                // CancellationException is rethrown so cancellation still propagates.
                runCatching { viewModel.tmdbService.resolveImdbId(id, preview.apiType) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
            } else {
                null
            }

            val artworkDeferred = imdbId?.let {
                scope.async {
                    EnrichmentAction(viewModel, it, preview, 1).invoke(this) as TmdbEnrichment?
                }
            }

            // The add call is evaluated last and returns false for an id already in
            // artworkRequested, so a repeated request skips the meta fetch.
            val metaDeferred = if (
                viewModel.artworkEnabled &&
                id !in viewModel.loadedArtworkIds &&
                viewModel.artworkRequested.add(id)
            ) {
                scope.async {
                    MetaPreviewAction(viewModel, preview, 4).invoke(this) as Meta?
                }
            } else {
                null
            }

            val enrichment = artworkDeferred?.await()
            val meta = metaDeferred?.await()

            if (enrichment != null) {
                viewModel.loadedMetaIds.add(id)
            }
            // The id counts as artwork-loaded once the fetch ran, even if it returned null, so it
            // is not fetched again.
            if (metaDeferred != null) {
                viewModel.loadedArtworkIds.add(id)
            }
            if (meta != null) {
                HomeMetaUpdates.mergeMetaIntoRows(viewModel, id, meta)
            }
            if (enrichment != null) {
                HomeMetaUpdates.applyMetaInfoUpdate(viewModel, id, enrichment)
            }
            // With neither result available, the plain preview is cached instead.
            if (enrichment == null && meta == null) {
                viewModel.cacheMetaPreview(preview, id)
            }

            if (id !in viewModel.launchedIds) {
                viewModel.launchedIds.add(id)
                viewModel.viewModelScope.launch {
                    MetaPreviewAction(viewModel, preview, 2).invoke(this)
                }
            }

            viewModel.viewModelScope.launch {
                MetaPreviewAction(viewModel, preview, 3).invoke(this)
            }
        } finally {
            // Runs after success, failure or cancellation alike.
            markPendingIfUnresolved()
        }
    }

    /**
     * Clears the search text for the selected id. The id is added to pendingIds only when it is in
     * neither metaMap nor either loaded set.
     */
    private fun markPendingIfUnresolved() {
        val id = preview.id
        if (viewModel.selectedIdFlow.value == id) {
            viewModel.setSearchText(null)

            if (viewModel.metaMap.value.containsKey(id) ||
                id in viewModel.loadedArtworkIds ||
                id in viewModel.loadedMetaIds
            ) {
                return
            }

            val pending = viewModel.pendingIds.value
            viewModel.pendingIds.value = pending + id
        }
    }
}
