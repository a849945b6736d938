/*
 * Shows the subtitle bold setting as a titled card holding a single On/Off toggle.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SubtitleBoldItem(
    private val style: SubtitleStyleSettings,
    private val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        StyleSectionCard("Bold") {
            // Clicking flips bold from the style the view model passes into the update lambda, not
            // from the style captured in this class.
            ToggleCard(
                label = if (style.bold) "On" else "Off",
                selected = style.bold,
                onClick = { viewModel.updateSubtitleStyle { it.copy(bold = !it.bold) } },
            )
        }
    }
}
