/*
 * Shows the subtitle delay in a card whose buttons shift it by 250 ms through the view model,
 * clamped to ten seconds either way.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SubtitleDelayStyleItem(
    style: SubtitleStyleSettings,
    viewModel: PlayerViewModel
) {
    val displayDelay = when {
        // Zero shows as 0s; other values get an explicit sign and two decimals, so 750 ms reads
        // +0.75s and -1250 ms reads -1.25s.
        style.subtitleDelayMs == 0L -> "0s"
        else -> String.format("%+.2fs", style.subtitleDelayMs / 1000.0)
    }
    StyleSectionCard(title = "Subtitle Delay") {
    StepperRow(
        value = displayDelay,
        onMinus = {
            viewModel.updateSubtitleStyle {
                it.copy(subtitleDelayMs = (it.subtitleDelayMs - 250L).coerceAtLeast(-10000L))
            }
        },
        onPlus = {
            viewModel.updateSubtitleStyle {
                it.copy(subtitleDelayMs = (it.subtitleDelayMs + 250L).coerceAtMost(10000L))
            }
        }
    )
    }
}
