/*
 * Looks up the item at an index and returns its content type.
 */
package com.teltavan.tv.ui.screens.stremio

class CatalogContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
