package com.teltavan.tv.ui.screens.music

import kotlin.jvm.internal.Lambda

/** Maps a list index to the item key produced by [key] for that index and item. */
class ItemKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * An index outside items throws instead of returning a key.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
