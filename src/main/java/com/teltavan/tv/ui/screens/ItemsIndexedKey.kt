package com.teltavan.tv.ui.screens

/** Item-key provider that applies [key] to the index and the item at that index. */
internal class ItemsIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * The index must be valid for items, or the lookup throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
