package com.teltavan.tv.ui.screens.detail

// Maps an item index to the key of the item at that index.
internal class ItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * The index must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
