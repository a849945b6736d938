/*
 * Renders the embed at a given list position as an EmbedRow, handing it the callback to run for
 * that embed.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.teltavan.tv.data.anime.AnimeEmbed

internal class EmbedItemContent(
    private val items: List<AnimeEmbed>,
    private val onEmbed: (AnimeEmbed) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items, or the lookup fails.
        val emb = items[index]
        EmbedRow(emb, onEmbed)
    }
}
