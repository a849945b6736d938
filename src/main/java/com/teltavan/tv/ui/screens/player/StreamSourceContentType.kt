package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.anime.AnimeEmbed

// Every row shares the same (null) content type.
class StreamSourceContentType(
    private val items: List<AnimeEmbed>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
