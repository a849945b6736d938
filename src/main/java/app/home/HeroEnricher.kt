/*
 * Builds an enriched MetaPreview from tmdbService data, with a Semaphore limiting how many
 * enrichments run at once. enrich takes a permit and runs load; on any failure other than
 * cancellation it logs and returns the preview unchanged. load starts the enrichment request in
 * the caller's scope, and the ratings request too when fetchExtra is set, so both run at the same
 * time. It then applies four stages of fields, each enabled by its own TmdbSettings flag, and
 * keeps the existing value wherever the enrichment has none.
 */
package app.home

import android.util.Log
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TmdbSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class HeroEnricher(
    private val semaphore: Semaphore,
    private val fetchExtra: Boolean,
    private val basePreview: MetaPreview,
    private val currentSettings: TmdbSettings,
    private val viewModel: HomeViewModel2,
) {
    suspend fun enrich(scope: CoroutineScope): MetaPreview {
        return semaphore.withPermit {
            // Any failure falls back to the unenriched preview.
            try {
                load(scope)
            } catch (ex: Exception) {
                // CancellationException is rethrown so that coroutine cancellation still
                // propagates and is not treated as a normal failure.
                if (ex is CancellationException) throw ex
                Log.w("HomeViewModel", "Hero enrichment failed for ${basePreview.id}: ${ex.message}")
                basePreview
            }
        }
    }

    private suspend fun load(scope: CoroutineScope): MetaPreview {
        val deferredSettings = scope.async {
            viewModel.tmdbService.getEnrichment(
                id = basePreview.id,
                type = basePreview.apiType,
                settings = currentSettings
            )
        }
        val deferredRatings = if (fetchExtra) {
            scope.async {
                viewModel.tmdbService.getMovieRatings(
                    imdbId = basePreview.id,
                    tmdbId = null,
                    type = basePreview.apiType
                )
            }
        } else null
        // With no enrichment the base preview is returned as is, and any ratings request is cancelled.
        val enrichment = deferredSettings.await() ?: run {
            // Cancelling stops the ratings request from running on in the caller's scope once its
            // result can no longer be used.
            deferredRatings?.cancel()
            return basePreview
        }
        // This stays null when fetchExtra is false, and in that case imdbRating keeps its existing
        // value.
        val ratings = deferredRatings?.await()

        // Each stage copies the latest result, so it keeps the changes made by earlier stages.
        // With every setting off, the base preview comes back unchanged.
        var result = basePreview

        if (currentSettings.useArtwork) {
            result = result.copy(
                background = enrichment.backdrop ?: basePreview.background,
                logo = enrichment.logo ?: basePreview.logo,
                poster = enrichment.poster ?: basePreview.poster
            )
        }

        if (currentSettings.useBasicInfo) {
            // An empty genre list from the enrichment keeps the current genres instead of clearing
            // them.
            result = result.copy(
                name = enrichment.localizedTitle ?: result.name,
                description = enrichment.description ?: result.description,
                genres = enrichment.genres.ifEmpty { result.genres },
                imdbRating = if (ratings != null) {
                    ratings.toFloat()
                } else result.imdbRating
            )
        }

        if (currentSettings.useDetails) {
            // Runtime minutes become text, so 142 becomes "142". Countries are joined with a comma
            // and a space, so US and GB give "US, GB".
            result = result.copy(
                runtime = enrichment.runtimeMinutes?.toString() ?: result.runtime,
                status = enrichment.status ?: result.status,
                ageRating = enrichment.ageRating ?: result.ageRating,
                country = enrichment.countries?.joinToString(", ") ?: result.country,
                language = enrichment.language ?: result.language
            )
        }

        if (currentSettings.useReleaseDates) {
            result = result.copy(releaseInfo = enrichment.releaseInfo ?: result.releaseInfo)
        }

        return result
    }
}
