/*
 * Turns a per-image key function into one that takes a list index, reading items at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.PersonImage

internal class PhotoRowKeyAt(
    private val key: (PersonImage) -> Any,
    private val items: List<PersonImage>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
