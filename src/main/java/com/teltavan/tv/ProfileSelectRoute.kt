/*
 * Renders the profile selection destination by passing the navigation controller to
 * ProfileSelectScreen, without reading any navigation arguments.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.profile.ProfileSelectScreen

internal class ProfileSelectRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileSelectScreen(navController)
    }
}
