/*
 * Turns a per-image content-type function into one that takes a list index; an index outside items
 * throws.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonImage

internal class PhotoRowContentTypeAt(
    private val contentType: (PersonImage) -> Any?,
    private val items: List<PersonImage>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
