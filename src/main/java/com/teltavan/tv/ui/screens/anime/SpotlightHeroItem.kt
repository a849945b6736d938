/*
 * Shows the spotlight entry at the shared index as a hero banner. Both the main click and the
 * browse action open that entry's detail route.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

internal class SpotlightHeroItem(
    private val navController: NavController,
    private val spotlight: State<List<AnimeCard>>,
    private val spotIdx: MutableIntState
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The index must lie within the list. Both click lambdas read the states again when they
        // run, so they open whichever entry is current at that moment.
        readSpotlight(spotlight)[readSpotIndex(spotIdx)].let { card ->
            AnimeHero(
                anime = card,
                onClick = { navController.navigate("anime_detail/${readSpotlight(spotlight)[readSpotIndex(spotIdx)].id}") },
                onBrowse = { navController.navigate("anime_detail/${readSpotlight(spotlight)[readSpotIndex(spotIdx)].id}") }
            )
        }
    }
}
