/*
 * Renders the comics destination by calling ComicsScreen with the navigation controller kept from
 * construction, so the screen can make its own navigation calls.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.reader.ComicsScreen

internal class ComicsRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ComicsScreen(navController)
    }
}
