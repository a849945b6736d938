/*
 * Action that requests a poster for its stored search result each time it runs, without checking
 * for an existing URL.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookSearchResult

internal class PostersGridEnsurePosterAction(val onEnsurePoster: Function1<AudiobookSearchResult, Unit>, val r: AudiobookSearchResult) : Function0<Unit> {
    override fun invoke() {
        onEnsurePoster.invoke(r)
    }
}
