/*
 * Maps a grid index to a key by passing both the index and its saved audiobook to the key
 * function.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookDetail

class PostersGridItemKey(val key: Function2<Int, AudiobookDetail, Any>, val items: List<AudiobookDetail>) : Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        return key.invoke(it, items[it])
    }
}
