package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard
import com.teltavan.tv.data.anime.AnimeService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun AnimeViewModel.loadDetail(anime: AnimeCard) {
    coroutineScope {
        try {
            // If the details lookup fails, the passed-in card is shown and used for the lookups
            // below.
            val card = runCatching { AnimeService.getDetails(anime.id) }.getOrDefault(anime)
            selectedAnime.value = card

            // Start episodes, relations and series lookups in parallel.
            val epDeferred   = async { card.fetchEpisodes() }
            val relDeferred  = async { card.fetchRelations() }
            val seriesDeferred = async { resolveSeries(card) }

            // Show episodes once they're ready
            val eps = epDeferred.await()
            // Set before awaiting relations, so a slow relations fetch doesn't hold back the
            // episode list.
            episodes.value = eps

            // Then relations
            val rels = relDeferred.await()
            relations.value = rels

            // Finally the resolved series
            resolvedSeries.value = seriesDeferred.await()
        } catch (e: Exception) {
            // Failures are dropped; the loading flag is cleared below either way.
        } finally {
            detailLoading.value = false
        }
    }
}
