/*
 * Gives every item a null content type; indexing items first makes an out-of-range index throw.
 */
package com.teltavan.tv.ui.screens.player

class ItemContentTypeProvider(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index] // validate index
        return null
    }
}
