package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Card for the subtitle track at [index]; picking it enables subtitles and selects the track.
 *  Non-built-in tracks show their source in upper case. */
@Composable
internal fun LazyItemScope.SubtitleItemContent(
    items: List<SubtitleTrackInfo>,
    viewModel: PlayerViewModel,
    index: Int,
) {
    // [index] must lie within [items]; the lookup throws otherwise.
    val item = items[index]
    // Built-in tracks get no subtitle line, and subtitles are enabled before the track is
    // selected.
    OverlayCard(
        label = item.label,
        isSelected = item.isSelected,
        onClick = { viewModel.enableSubtitleTrack(); viewModel.selectSubtitle(item) },
        subtitle = if (!item.isBuiltIn) item.source.uppercase() else null,
    )
}
