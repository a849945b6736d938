/*
 * Shows the subtitle vertical offset in a Position card whose minus and plus buttons change it by
 * 5 through the view model, kept within -20 to 100.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.PositionStyleItem(
    style: SubtitleStyleSettings,
    viewModel: PlayerViewModel
) {
    StyleSectionCard(title = "Position") {
    StepperRow(
        value = "${style.verticalOffset.toInt()}",
        onMinus = {
            viewModel.updateSubtitleStyle {
                // Starting from -18, one press gives -23, which is clamped to -20.
                it.copy(verticalOffset = (it.verticalOffset - 5f).coerceAtLeast(-20f))
            }
        },
        onPlus = {
            viewModel.updateSubtitleStyle {
                it.copy(verticalOffset = (it.verticalOffset + 5f).coerceAtMost(100f))
            }
        }
    )
    }
}
