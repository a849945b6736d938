package com.teltavan.tv.ui.screens

/**
 * Content-type lambda for the indexed network row — see [NetworkItemKeyLambda].
 */
class NetworkItemTypeLambda(
    private val items: List<NetworkInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This read still throws on an out-of-range index, but the type is always null.
        items[index]
        return null
    }
}
