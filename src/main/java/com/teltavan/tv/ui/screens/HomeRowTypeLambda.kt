package com.teltavan.tv.ui.screens

/**
 * Content-type lambda for the indexed home content rows; every item has no type.
 */
class HomeRowTypeLambda(
    private val items: List<HomeRow>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This read still throws on an out-of-range index, but the type is always null.
        items[index]
        return null
    }
}
