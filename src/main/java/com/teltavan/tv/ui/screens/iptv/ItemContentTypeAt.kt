/*
 * Adapts an item-based content-type lambda to the index-based callback lazy lists use.
 */
package com.teltavan.tv.ui.screens.iptv

internal class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
