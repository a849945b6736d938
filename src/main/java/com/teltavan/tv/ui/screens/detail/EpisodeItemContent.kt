package com.teltavan.tv.ui.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.teltavan.tv.data.stremio.StremioVideo

/**
 * Item content for the episode list: shows a row per episode that
 * reports the episode when clicked.
 */
internal class EpisodeItemContent(
    private val items: List<StremioVideo>,
    private val onEpisodeSelected: Function1<StremioVideo, Unit>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope, i: Int) {
        val video = items[i]
        // The click captures this row's video, so it reports the episode shown in the row.
        // Remembered against the callback and this video, so the row keeps a stable click lambda
        // across recompositions until either one changes.
        val onClick = remember(onEpisodeSelected, video) { { onEpisodeSelected(video) } }
        EpisodeRow(video = video, onClick = onClick)
    }

}
