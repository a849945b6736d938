package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.watch.WatchProgress
import kotlin.jvm.internal.Lambda

// Maps an item index to the content type produced by the given selector
class ContinueWatchingContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<WatchProgress>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * The index must be valid for items, otherwise the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
