/*
 * Returns a null content type for every index, but reads the entry first.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.watch.WatchProgress

internal class ContinueWatchingRowItemType(private val items: List<WatchProgress>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = null.also { items[i] }
}
