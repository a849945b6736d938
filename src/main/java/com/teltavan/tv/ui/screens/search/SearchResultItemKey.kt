/*
 * Gives each lazy list index a key by applying the given key function to the media at that index.
 */
package com.teltavan.tv.ui.screens.search

import com.teltavan.tv.data.model.TmdbMedia

class SearchResultItemKey(
    private val key: (TmdbMedia) -> Any,
    private val items: List<TmdbMedia>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
