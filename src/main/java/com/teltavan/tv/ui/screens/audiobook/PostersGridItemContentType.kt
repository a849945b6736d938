/*
 * Gives every grid index a null content type. It reads the item first, so an index outside the
 * list still throws.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookDetail

class PostersGridItemContentType(val items: List<AudiobookDetail>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
