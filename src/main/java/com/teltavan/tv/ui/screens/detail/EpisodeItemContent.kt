package com.teltavan.tv.ui.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.teltavan.tv.data.stremio.StremioVideo

internal class EpisodeItemContent(
    private val items: List<StremioVideo>,
    private val onEpisodeSelected: Function1<StremioVideo, Unit>,
) {
    @Composable fun invoke(scope: LazyItemScope, i: Int) {
        val video = items[i]
        // The click captures this row's video, so it reports the episode shown in the row.
        val onClick = { onEpisodeSelected(video) }
        EpisodeRow(video = video, onClick = onClick)
    }

}
