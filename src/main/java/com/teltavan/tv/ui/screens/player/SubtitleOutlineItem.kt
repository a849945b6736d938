/*
 * Shows the subtitle outline setting as a titled card: an On/Off toggle with a row of color chips
 * beneath it, stacked 10dp apart. Each control changes one field through the view model's style
 * update and leaves the rest of the style as it is.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SubtitleOutlineItem(
    private val style: SubtitleStyleSettings,
    private val viewModel: PlayerViewModel,
    private val outlineColors: List<Pair<Color, String>>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        StyleSectionCard("Outline") {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The toggle inverts outlineEnabled on the style handed to the update lambda, so
                // switching off keeps the stored outlineColor for when the outline is turned back
                // on.
                ToggleCard(
                    label = if (style.outlineEnabled) "On" else "Off",
                    selected = style.outlineEnabled,
                    onClick = { viewModel.updateSubtitleStyle { it.copy(outlineEnabled = !it.outlineEnabled) } },
                )
                // Outline color choices are only shown while the outline is on
                if (style.outlineEnabled) {
                    ColorChipRow(
                        colors = outlineColors,
                        selected = style.outlineColor,
                        onSelect = { color -> viewModel.updateSubtitleStyle { it.copy(outlineColor = color) } },
                    )
                }
            }
        }
    }
}
