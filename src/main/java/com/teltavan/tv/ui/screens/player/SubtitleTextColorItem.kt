/*
 * Shows the subtitle text color setting as a titled card holding one row of color chips.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SubtitleTextColorItem(
    private val textColors: List<Pair<Color, String>>,
    private val style: SubtitleStyleSettings,
    private val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        StyleSectionCard("Text Color") {
            // The chip matching style.textColor is marked selected, and choosing a chip copies
            // only its Color into the style.
            ColorChipRow(
                colors = textColors,
                selected = style.textColor,
                onSelect = { color -> viewModel.updateSubtitleStyle { it.copy(textColor = color) } },
            )
        }
    }
}
