/*
 * Wraps the nav bar open function as a no-argument callback.
 */
package com.teltavan.tv.ui.screens

/**
 * Nav bar open.
 */
internal class OpenNavBarAction(
    private val openNavBar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openNavBar()
    }
}
