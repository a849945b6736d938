/*
 * Builds a lazy-list key from an index and the item at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

internal class ContentRowItemKey(
  private val key: (Int, TmdbMedia) -> Any,
  private val items: List<TmdbMedia>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any =
    key(index, items[index])
}
