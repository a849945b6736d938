/*
 * Opens StudioScreen in company mode for the companyId navigation argument, while
 * NetworkStudioRoute reuses the same screen with isNetwork set.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.StudioScreen

internal class StudioRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // getInt returns 0 for a missing companyId, and !! throws if the entry has no arguments
        // bundle.
        val companyId = backStackEntry.arguments!!.getInt("companyId")
        StudioScreen(companyId = companyId, isNetwork = false, navController = navController)
    }
}
