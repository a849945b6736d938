/*
 * Maps a lazy-row index to the key computed for the cast member there.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.ui.screens.detail.CastInfo

private class CastRowItemKey(
    private val key: (CastInfo) -> Any,
    private val items: List<CastInfo>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])

}
