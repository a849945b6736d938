/*
 * Turns a row index into a key by applying the supplied key function to the entry at that index.
 */
package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookProgress

class ContinueListeningRowItemKey(val key: Function1<AudiobookProgress, Any>, val items: List<AudiobookProgress>) : Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        return key.invoke(items[it])
    }
}
