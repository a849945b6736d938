package com.teltavan.tv.ui.screens

/**
 * Item key lambda for the indexed network row.
 */
class NetworkItemKeyLambda(
    private val key: (Int, NetworkInfo) -> Any,
    private val items: List<NetworkInfo>
) : (Int) -> Any {
    /**
     * An index outside items throws. The key receives both the position and the network.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
