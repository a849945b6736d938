/*
 * Reads the personId argument from the back stack entry and shows PersonScreen for that person,
 * passing along the navigation controller.
 */
package com.teltavan.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.teltavan.tv.ui.screens.PersonScreen

internal class PersonRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Throws at !! when the entry has no arguments bundle, and an absent personId reads as 0.
        val personId = backStackEntry.arguments!!.getInt("personId")
        PersonScreen(personId, navController)
    }
}
