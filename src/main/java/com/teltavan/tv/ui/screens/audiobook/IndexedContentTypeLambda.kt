/*
 * Gives each chapter index a null content type; reading items[index] throws for indexes out of
 * range.
 */
package com.teltavan.tv.ui.screens.audiobook

import app.audiobook.AudiobookChapter

private class IndexedContentTypeLambda(
    private val items: List<AudiobookChapter>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
