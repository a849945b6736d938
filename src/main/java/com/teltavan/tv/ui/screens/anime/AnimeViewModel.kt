package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.model.AnimeEpisode
import com.teltavan.tv.data.anime.AnimeCard

/**
 * The anime home's view model: the one the DI graph builds for the anime page (ServiceScope's
 * anime_AnimeBrowseViewModelProvider, ProviderFactory index 4). It also holds the title that
 * loadDetail looked up (AnimeViewModelLoadDetail).
 */
typealias AnimeViewModel = app.anime.ui.AnimeHomeViewModel

/** The title's episodes, numbered from 1 up to the count AniList gives. */
internal fun AnimeCard.fetchEpisodes(): List<AnimeEpisode> = (1..episodes).map { AnimeEpisode(it) }

/** The titles AniList relates to this one (sequels, side stories ...); none when the lookup fails. */
internal suspend fun AnimeCard.fetchRelations(): List<AnimeCard> =
    runCatching { AnilistService().fetchRelations(id).map { it.second } }.getOrElse { emptyList() }

/**
 * The series' first title: the prequels followed back from [card] (at most 20, so a loop in the
 * relations ends); the card itself when it has none or a lookup fails.
 */
internal suspend fun AnimeViewModel.resolveSeries(card: AnimeCard): AnimeCard {
    var first = card
    repeat(20) {
        val prequel = runCatching { AnilistService().fetchRelations(first.id) }.getOrElse { emptyList() }
            .firstOrNull { it.first == "PREQUEL" }?.second ?: return first
        first = prequel
    }
    return first
}
