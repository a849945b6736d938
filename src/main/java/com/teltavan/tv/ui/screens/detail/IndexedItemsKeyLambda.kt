package com.teltavan.tv.ui.screens.detail

// Maps an item index to the key built from the index and the item.
internal class IndexedItemsKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * The key function also gets the position, so keys can tell equal items apart.
     */
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
