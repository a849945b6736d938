/*
 * Maps an index to a key by applying key to that card; the index must be within items.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard

internal class AnimeSearchKeyLambda(
    private val key: (AnimeCard) -> Any,
    private val items: List<AnimeCard>,
) : Function1<Int, Any> {
    override fun invoke(p0: Int): Any = key(items[p0])
}
