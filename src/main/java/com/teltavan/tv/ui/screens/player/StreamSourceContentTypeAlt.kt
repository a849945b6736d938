package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.streaming.StreamExtractorService

// Every row shares the same (null) content type.
class StreamSourceContentTypeAlt(
    private val items: List<StreamExtractorService.Source>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
