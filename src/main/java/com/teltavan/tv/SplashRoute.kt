/*
 * Shows the splash screen and, when it reports completion, navigates to profile selection while
 * removing the splash entry from the back stack.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.SplashScreen

internal class SplashRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keying remember on navController keeps the same lambda across recompositions, so
        // SplashScreen is not handed a new callback each time.
        val startFromState = remember(navController) {
            {
                navController.navigate("profile_select") {
                    // Inclusive also pops splash itself, so pressing back from profile selection
                    // cannot return to the splash screen.
                    popUpTo("splash") { inclusive = true }
                }
            }
        }
        SplashScreen(onSplashFinished = startFromState)
    }
}
