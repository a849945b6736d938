/*
 * Action that passes its stored search result to the open callback when invoked, with no other
 * checks.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookSearchResult

internal class PostersGridOpenAction(val onOpen: Function1<AudiobookSearchResult, Unit>, val r: AudiobookSearchResult) : Function0<Unit> {
    override fun invoke() {
        onOpen.invoke(r)
    }
}
