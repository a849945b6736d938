/*
 * Click action that asks the view model to load the card's detail, then navigates to that card's
 * detail route.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

internal class AnimeSearchOpenDetailAction(
    private val viewModel: AnimeViewModel,
    private val anime: AnimeCard,
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadDetail(anime)
        navController.navigate("anime_detail/${anime.id}")
    }
}
