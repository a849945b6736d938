/*
 * Takes the series id string from the navigation arguments and opens MangaDetailsScreen for that
 * series with the navigation controller.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.reader.MangaDetailsScreen

internal class MangaDetailsRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing or null seriesId becomes an empty string, so the screen gets a non-null id,
        // but a missing arguments bundle still throws at !!.
        val seriesId = backStackEntry.arguments!!.getString("seriesId") ?: ""
        MangaDetailsScreen(seriesId, navController)
    }
}
