/*
 * Draws one lazy list row per torrent result, titled by its name, and hands a click to
 * torrentResultAction.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.torrent.TorrentResult

internal class TorrentSourceItemContent(
    private val items: List<TorrentResult>,
    private val firstFocusRequester: FocusRequester?,
    private val viewModel: PlayerViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val result = items[index]
        SourceListItemCard(
            title = result.name,
            subtitle = buildString {
                append(result.size)
                append(" • ")
                append(result.seeders)
                append(" seeders • ")
                append(result.source)
            },
            localFocusRequester = if (index == 0) firstFocusRequester else null,
        ) {
            torrentResultAction(viewModel, result)
        }
    }
}
