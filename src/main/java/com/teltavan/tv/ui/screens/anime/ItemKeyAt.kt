/*
 * Maps a list index to the key computed for that item.
 */
package com.teltavan.tv.ui.screens.anime

internal class ItemKeyAt(private val key: (Any) -> Any, private val items: List<Any>): (Int) -> Any? {
    override fun invoke(index: Int) = key.invoke(items[index])
}
