package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.streaming.StreamExtractorService

/**
 * The same index-to-key adapter for extractor sources: it looks up items[index] and passes both
 * index and item to key.
 */
class StreamSourceKeyAlt(
    private val key: (Int, StreamExtractorService.Source) -> Any,
    private val items: List<StreamExtractorService.Source>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
