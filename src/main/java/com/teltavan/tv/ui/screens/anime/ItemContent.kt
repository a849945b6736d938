/*
 * Draws the card at a given index and, on click, has the view model load its detail before
 * navigating to the detail route built from the card's id.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.teltavan.tv.data.anime.AnimeCard

class ItemContent(
    private val items: List<AnimeCard>,
    private val vm: AnimeViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val anime = items[index]
        AnimeCard(
            anime = anime,
            onClick = {
                vm.loadDetail(anime)
                navController.navigate("anime_detail/${anime.id}") { launchSingleTop = true }
            }
        )
    }
}
