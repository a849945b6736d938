/*
 * Adapts a two-argument key function into an index-only key lookup.
 */
package com.teltavan.tv.ui.screens.player

private class EpisodeIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
