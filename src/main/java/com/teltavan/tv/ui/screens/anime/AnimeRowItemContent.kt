package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

/**
 * Draws the card at a given position; index must be within items.
 */
internal class AnimeRowItemContent(
    private val items: List<AnimeCard>,
    private val navController: NavController,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Compiled form: the composer comes as an argument, so the body runs through the bridge.
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) = app.state.bridge(composer) {
        val anime = items[index]

        // The click handler is kept across recompositions until the controller or the card changes.
        val onClick: () -> Unit = remember(navController, anime) {
            { navController.navigate("anime_detail/${anime.id}") }
        }

        AnimeCard(
            anime = anime,
            onClick = onClick
        )
    }
}
