/*
 * Gives a lazy-list index a content type by applying contentType to items[index].
 */
package com.teltavan.tv.ui.screens.anime

import kotlin.jvm.internal.Lambda

class StreamContentTypeLambda(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
