/*
 * Looks up the media at a list index and returns the content type the given function assigns to
 * it.
 */
package com.teltavan.tv.ui.screens.search

import com.teltavan.tv.data.model.TmdbMedia

class SearchResultContentType(
    private val contentType: (TmdbMedia) -> Any?,
    private val items: List<TmdbMedia>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
