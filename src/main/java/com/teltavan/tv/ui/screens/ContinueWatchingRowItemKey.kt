/*
 * Builds a lazy-list key for a continue-watching index from that index and its entry.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.watch.WatchProgress

internal class ContinueWatchingRowItemKey(private val key: (Int, WatchProgress) -> Any, private val items: List<WatchProgress>) : (Int) -> Any {
  override fun invoke(index: Int): Any =
      key(index, items[index])
}
