/*
 * Renders an unselected card that, when clicked, replaces the subtitle style with a
 * default-constructed SubtitleStyleSettings, undoing all adjustments at once.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ResetDefaultsStyleItem(viewModel: PlayerViewModel) {
    OverlayCard(
        label = "Reset Defaults",
        selected = false,
        onClick = { viewModel.updateSubtitleStyle { SubtitleStyleSettings() } }
    )
}
