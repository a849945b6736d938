/*
 * Click handler that opens a cast member's page.
 */
package com.teltavan.tv.ui.screens

import androidx.navigation.NavController
import com.teltavan.tv.ui.screens.detail.CastInfo

internal class CastCardOnClick(
    private val navController: NavController,
    private val person: CastInfo
) : () -> Unit {
    /**
     * Cast member id 42 navigates to the route "person/42".
     */
    override fun invoke() = navController.navigate("person/${person.id}")

}
