/*
 * Returns a null content type for every index, but reads the item first.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

internal class ContentRowItemType(
    private val items: List<TmdbMedia>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = null.also { items[i] }
}
