/*
 * Maps a lazy-row index to the content type of the cast member at that index.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.ui.screens.detail.CastInfo

private class CastRowItemContentType(
    private val contentType: (CastInfo) -> Any?,
    private val items: List<CastInfo>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])

}
