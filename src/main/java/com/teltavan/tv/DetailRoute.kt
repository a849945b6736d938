/*
 * Reads a media id and a movie flag from the back stack entry's arguments and passes both, with
 * the navigation controller, to DetailScreen.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.DetailScreen

internal class DetailRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The !! throws if the entry carries no arguments bundle, while a missing mediaId key
        // yields getInt's default of 0 instead of failing.
        val mediaId = backStackEntry.arguments!!.getInt("mediaId")
        // A missing isMovie key reads as false.
        val isMovie = backStackEntry.arguments!!.getBoolean("isMovie")
        DetailScreen(mediaId, isMovie, navController)
    }
}
