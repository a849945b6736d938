/*
 * Shows ReaderScreen for the reader destination with only the navigation controller, so what to
 * read is not taken from this route's arguments.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.reader.ReaderScreen

internal class ReaderRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ReaderScreen(navController = navController)
    }
}
