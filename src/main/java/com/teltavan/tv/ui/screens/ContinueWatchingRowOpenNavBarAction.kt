/*
 * Forwards a no-argument call to the wrapped nav-bar opening callback.
 */
package com.teltavan.tv.ui.screens

internal class ContinueWatchingRowOpenNavBarAction(private val openNavBar: () -> Unit) : () -> Unit {
    override fun invoke() {
        openNavBar()
    }
}
