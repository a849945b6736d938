/*
 * Turns a lazy-list index into an item key by applying key to items[index].
 */
package com.teltavan.tv.ui.screens.anime

import kotlin.jvm.internal.Lambda

class EpisodeKeyLambda(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int) = key.invoke(items[index])
}
