/*
 * Looks up the grid item at an index and passes both to key.
 */
package com.teltavan.tv.ui.screens.reader

internal class PosterGridItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])

}
