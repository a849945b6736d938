package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.anime.AnimeEmbed

/**
 * Turns an (index, embed) key function into an index-only one by reading items[index].
 */
class StreamSourceKey(
    private val key: (Int, AnimeEmbed) -> Any,
    private val items: List<AnimeEmbed>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
