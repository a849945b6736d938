/*
 * Loads extra metadata for one catalog preview after a short wait, first from the tmdb and
 * metadata services, then from a stream lookup as fallback. The viewModel's id sets (attemptedIds,
 * fallbackIds, processedIds) record which sources were tried, so later runs for the same id stop
 * early. Results are merged into the shown item through updatePreview. The matching row item is
 * then copied into previewOverrides, and publish is called. currentId acts as a claim that is
 * released in the finally block.
 */
package app.catalog

import app.domain.event.ErrorInfo
import app.domain.event.StreamsLoaded
import com.teltavan.tv.data.local.RetryPolicy
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class MetaPreviewLoader2(private val viewModel: CatalogViewModel, private val preview: MetaPreview) {
    suspend fun run() {
        // After the wait, the run goes on only if this preview is still currentId; if another id
        // became current meanwhile, it returns.
        delay(600)
        if (viewModel.currentId != preview.id) return
        // An id found in either set was already handled, so repeat runs for it do nothing.
        if (preview.id in viewModel.attemptedIds || preview.id in viewModel.fallbackIds) return
        val settings = viewModel.settingsHolder.settingsFlow.first()
        val layout = viewModel.uiState.value.homeLayout
        // For example, enabled true with a MODERN layout and modernHomeEnabled false gives false;
        // other layouts need only enabled.
        val tmdbEnabled = settings.enabled && (layout != HomeLayout.MODERN || settings.modernHomeEnabled)
        val fallbackEnabled = viewModel.prefs.enabledFlow.first()
        // This return and those above come before the try, so currentId is not cleared on these
        // paths.
        if (!tmdbEnabled && !fallbackEnabled) return
        try {
            var enriched = false
            if (tmdbEnabled) {
                // A resolve failure becomes null, which skips enrichment and leaves enriched false
                // for the fallback below.
                val imdbId = try { viewModel.tmdbService.resolveImdbId(preview.id, preview.apiType) } catch (_: Throwable) { null }
                if (imdbId != null) {
                    val enrichment = try { viewModel.metadataService.fetchEnrichment(imdbId, preview.type, settings.language) } catch (_: Throwable) { null }
                    if (enrichment != null) {
                        viewModel.attemptedIds.add(preview.id)
                        // Without artwork and with no logo, fallbackIds is left unmarked so the
                        // later logo lookup can still run.
                        if (!settings.useArtwork) {
                            val logo = preview.logo
                            if (logo != null && !logo.isBlank()) {
                                viewModel.fallbackIds.add(preview.id)
                                viewModel.processedIds.add(preview.id)
                            }
                        } else {
                            viewModel.fallbackIds.add(preview.id)
                            viewModel.processedIds.add(preview.id)
                        }
                        // Each field takes the enrichment value only when it is non-null. The
                        // artwork branch never touches logo.
                        updatePreview(viewModel, preview.id, { p ->
                            if (settings.useArtwork) {
                                p.copy(background = enrichment.background ?: p.background, landscapePoster = enrichment.landscapePoster ?: p.landscapePoster, name = enrichment.title ?: p.name, description = enrichment.description ?: p.description)
                            } else {
                                p.copy(logo = enrichment.logo ?: p.logo, background = enrichment.background ?: p.background, landscapePoster = enrichment.landscapePoster ?: p.landscapePoster, name = enrichment.title ?: p.name, description = enrichment.description ?: p.description)
                            }
                        })
                        val logo = preview.logo
                        // In this case updating the override and publishing are left to the later
                        // lookup, which does both on every outcome.
                        if (!settings.useArtwork && (logo == null || logo.isBlank()) && fallbackEnabled) {
                            // the missing logo is left to the stream lookup below
                        } else {
                            // Takes the first item with this id across all tabs' catalog rows;
                            // adding it to the map replaces any older override for the id.
                            val found = viewModel.uiState.value.tabs.firstNotNullOfOrNull { tab ->
                                tab.catalogRow?.items?.firstOrNull { it.id == preview.id }
                            }
                            if (found != null) {
                                viewModel.previewOverrides.update { it + (preview.id to found) }
                            }
                            viewModel.publish()
                        }
                        enriched = true
                    }
                }
            }
            // Marking fallbackIds before the lookup means a failed lookup is not retried by later
            // runs.
            if (!enriched && fallbackEnabled && preview.id !in viewModel.fallbackIds) {
                viewModel.fallbackIds.add(preview.id)
                val result = viewModel.searchFlows.streamFlow(preview.apiType, preview.id, preview.sourceAddonBaseUrl).first(RetryPolicy(2, 11, null))
                if (result is StreamsLoaded) {
                    viewModel.processedIds.add(preview.id)
                    // Poster is the reverse of the other fields: the preview's own poster wins and
                    // the stream meta only fills a null.
                    updatePreview(viewModel, preview.id, { p ->
                        p.copy(background = result.meta.background ?: p.background, poster = p.poster ?: result.meta.poster, landscapePoster = result.meta.landscapePoster ?: p.landscapePoster, name = result.meta.name ?: p.name, type = result.meta.type ?: p.type, description = result.meta.description ?: p.description, releaseInfo = result.meta.releaseInfo ?: p.releaseInfo)
                    })
                    val found = viewModel.uiState.value.tabs.firstNotNullOfOrNull { tab ->
                        tab.catalogRow?.items?.firstOrNull { it.id == preview.id }
                    }
                    if (found != null) {
                        viewModel.previewOverrides.update { it + (preview.id to found) }
                    }
                } else if (result is ErrorInfo && result.code == -9999) {
                    viewModel.processedIds.add(preview.id)
                    val found = viewModel.uiState.value.tabs.firstNotNullOfOrNull { tab ->
                        tab.catalogRow?.items?.firstOrNull { it.id == preview.id }
                    }
                    if (found != null) {
                        viewModel.previewOverrides.update { it + (preview.id to found) }
                    }
                }
            }
            // This covers the case deferred above: enriched, no artwork, blank or null logo, with
            // fallback enabled and not yet tried.
            if (enriched && !settings.useArtwork) {
                val logo = preview.logo
                if ((logo == null || logo.isBlank()) && preview.id !in viewModel.fallbackIds && fallbackEnabled) {
                    viewModel.fallbackIds.add(preview.id)
                    val result = viewModel.searchFlows.streamFlow(preview.apiType, preview.id, preview.sourceAddonBaseUrl).first(RetryPolicy(2, 12, null))
                    if (result is StreamsLoaded) {
                        updatePreview(viewModel, preview.id, { p ->
                            p.copy(background = result.meta.background ?: p.background, poster = p.poster ?: result.meta.poster, landscapePoster = result.meta.landscapePoster ?: p.landscapePoster, name = result.meta.name ?: p.name, type = result.meta.type ?: p.type, description = result.meta.description ?: p.description, releaseInfo = result.meta.releaseInfo ?: p.releaseInfo)
                        })
                        val found = viewModel.uiState.value.tabs.firstNotNullOfOrNull { tab ->
                            tab.catalogRow?.items?.firstOrNull { it.id == preview.id }
                        }
                        if (found != null) {
                            viewModel.previewOverrides.update { it + (preview.id to found) }
                        }
                        viewModel.processedIds.add(preview.id)
                        viewModel.publish()
                    } else {
                        val found = viewModel.uiState.value.tabs.firstNotNullOfOrNull { tab ->
                            tab.catalogRow?.items?.firstOrNull { it.id == preview.id }
                        }
                        if (found != null) {
                            viewModel.previewOverrides.update { it + (preview.id to found) }
                        }
                        viewModel.processedIds.add(preview.id)
                        viewModel.publish()
                    }
                }
            }
        } finally {
            // The claim is released only if still held by this preview, so a newer currentId is
            // kept; this also runs when the body throws.
            if (viewModel.currentId == preview.id) viewModel.currentId = null
        }
    }
}
