package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.watch.WatchProgress
import kotlin.jvm.internal.Lambda

// Maps an item index to the key produced by the given key selector
class ContinueWatchingKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<WatchProgress>
) : Lambda<Any>(1), (Int) -> Any {
    /**
     * The index must be valid for items; the selector receives the entry itself.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
