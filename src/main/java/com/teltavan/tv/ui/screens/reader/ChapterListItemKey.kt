/*
 * Adapts an (index, item) key function to the index-only form a lazy list calls.
 */
package com.teltavan.tv.ui.screens.reader

internal class ChapterListItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])

}
