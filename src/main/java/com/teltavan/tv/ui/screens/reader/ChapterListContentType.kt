package com.teltavan.tv.ui.screens.reader

internal class ChapterListContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    // Touches the item at the index, but no content type is used.
    override fun invoke(index: Int): Any? {
        // An index outside items still throws IndexOutOfBoundsException here.
        items[index]
        return null
    }

}
