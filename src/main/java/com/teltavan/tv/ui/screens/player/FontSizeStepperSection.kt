/*
 * Shows the subtitle font size as a percentage with minus and plus buttons that change it in steps
 * of 10 through the view model, clamped to the 50–200 range.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

@Composable
internal fun ColumnScope.FontSizeStepperSection(
    style        : SubtitleStyleSettings,
    viewModel    : PlayerViewModel,
    focusRequester: FocusRequester,
) {
    // toInt truncates, so 95.5 shows as "95%".
    val fontSizeLabel = "${style.size.toInt()}%"
    // The update lambda reads the current style passed in by the view model, not the captured
    // style, so at 55 the next press gives 50.
    val onMinus = remember(viewModel) {
        { viewModel.updateSubtitleStyle { it.copy(size = (it.size - 10f).coerceAtLeast(50f)) } }
    }
    // remember keeps both callbacks the same across recompositions until the view model changes;
    // at 195 the next press gives 200.
    val onPlus = remember(viewModel) {
        { viewModel.updateSubtitleStyle { it.copy(size = (it.size + 10f).coerceAtMost(200f)) } }
    }
    StepperRow(
        value          = fontSizeLabel,
        onMinus        = onMinus,
        onPlus         = onPlus,
        firstItemFocus = focusRequester,
    )
}
