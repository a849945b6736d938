/*
 * Turns an (index, item) key function into an index-only key lookup over the list.
 */
package com.teltavan.tv.ui.screens.player

internal class EpisodeSourceOverlayKeys<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
