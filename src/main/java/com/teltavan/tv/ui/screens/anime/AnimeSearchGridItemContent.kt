package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

/**
 * Draws the search result at a given position; index must be within items.
 */
internal class AnimeSearchGridItemContent(
    private val items: List<AnimeCard>,
    private val vm: AnimeViewModel,
    private val navController: NavController,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    // Compiled form: the composer comes as an argument, so the body runs through the bridge.
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) = app.state.bridge(composer) {
        val anime = items[index]

        // The click handler is kept across recompositions until the view model, card or controller changes.
        val onClick: () -> Unit = remember(vm, anime, navController) {
            // Unlike row items, a click also asks the view model to load the card's detail before
            // navigating.
            AnimeSearchOpenDetailAction(vm, anime, navController)
        }

        AnimeCard(
            anime = anime,
            onClick = onClick,
        )
    }
}
