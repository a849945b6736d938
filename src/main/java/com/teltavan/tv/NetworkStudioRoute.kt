/*
 * Opens the shared StudioScreen in network mode, using the networkId navigation argument as its
 * company id.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.StudioScreen

internal class NetworkStudioRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // getInt yields 0 if the networkId key is absent, while a missing arguments bundle throws
        // at !!.
        val networkId = backStackEntry.arguments!!.getInt("networkId")
        // Setting isNetwork to true is what separates this route from StudioRoute, which passes
        // its id with the flag false.
        StudioScreen(companyId = networkId, isNetwork = true, navController = navController)
    }
}
