/*
 * Click handler for an anime card that navigates to the detail route built from that anime's id.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

internal class AnimeRowCardClick(
    private val navController: NavController,
    private val anime: AnimeCard
) : () -> Unit {
    override fun invoke() {
        navController.navigate("anime_detail/${anime.id}")
    }
}
