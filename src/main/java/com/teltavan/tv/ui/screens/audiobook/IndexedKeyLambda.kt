/*
 * Turns an (index, chapter) key function into one that takes only the index, by looking up
 * items[index].
 */
package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookChapter

private class IndexedKeyLambda(
    private val key: (Int, AudiobookChapter) -> Any,
    private val items: List<AudiobookChapter>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
