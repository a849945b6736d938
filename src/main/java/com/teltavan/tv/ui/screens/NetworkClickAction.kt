/*
 * Binds a network tile and its position into a no-argument click callback that forwards both.
 */
package com.teltavan.tv.ui.screens

/**
 * Network tile click.
 */
internal class NetworkClickAction(
    private val onNetworkClicked: (NetworkInfo, Int) -> Unit,
    private val network: NetworkInfo,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onNetworkClicked(network, index)
    }
}
