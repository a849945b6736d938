package com.teltavan.tv.ui.screens.reader

internal class PosterGridContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    // Touches the item at the index, but no content type is used.
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }

}
