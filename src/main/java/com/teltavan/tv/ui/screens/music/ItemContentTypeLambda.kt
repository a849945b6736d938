package com.teltavan.tv.ui.screens.music

import kotlin.jvm.internal.Lambda

/** Content type lookup for indexed items; no content type is assigned. */
class ItemContentTypeLambda(
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read makes an out-of-range index throw, as in ItemKeyLambda. The result is always
        // null.
        items[index]
        return null
    }
}
