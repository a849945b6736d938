package com.teltavan.tv.ui.screens.detail

// Maps an item index to the content type of the item at that index.
internal class ItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The type is whatever contentType returns for that item, null included.
     */
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
