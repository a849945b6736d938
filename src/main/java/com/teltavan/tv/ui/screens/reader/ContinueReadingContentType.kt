package com.teltavan.tv.ui.screens.reader

internal class ContinueReadingContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    // Touches the item at the index, but no content type is used.
    override fun invoke(index: Int): Any? {
        // Indexing throws IndexOutOfBoundsException when the index lies outside items.
        items[index]
        return null
    }

}
