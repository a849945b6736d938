/*
 * Forwards a no-argument call to the nav-bar opening callback it wraps.
 */
package com.teltavan.tv.ui.screens

internal class ContentRowOpenNavBarAction(
    private val openNavBar: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        openNavBar()
    }
}
