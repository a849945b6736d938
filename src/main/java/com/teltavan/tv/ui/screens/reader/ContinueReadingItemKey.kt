/*
 * Turns an (index, item) key function into the index-only key a lazy list asks for.
 */
package com.teltavan.tv.ui.screens.reader

internal class ContinueReadingItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])

}
