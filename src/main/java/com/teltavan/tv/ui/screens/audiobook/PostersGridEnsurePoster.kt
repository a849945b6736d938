/*
 * Suspend block run in a coroutine scope that requests a poster for the search result only when
 * its poster URL is null, empty or blank; results that already have a URL are left alone.
 */
package com.teltavan.tv.ui.screens.audiobook

import com.teltavan.tv.data.audiobook.AudiobookSearchResult

import kotlinx.coroutines.CoroutineScope

internal class PostersGridEnsurePoster(val r: AudiobookSearchResult, val onEnsurePoster: Function1<AudiobookSearchResult, Unit>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (r.posterUrl.isNullOrBlank()) {
            onEnsurePoster.invoke(r)
        }
    }
}
