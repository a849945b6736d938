/*
 * Looks up the progress entry at a row index and returns whatever content type the supplied
 * function gives that entry.
 */
package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookProgress

class ContinueListeningRowItemContentType(val contentType: Function1<AudiobookProgress, Any?>, val items: List<AudiobookProgress>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return contentType.invoke(items[it])
    }
}
