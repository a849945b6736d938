/*
 * Renders the comic details destination by handing the navigation controller to
 * ComicDetailsScreen, so which comic to show is not taken from this route's arguments.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.reader.ComicDetailsScreen

internal class ComicDetailsRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ComicDetailsScreen(navController = navController)
    }
}
