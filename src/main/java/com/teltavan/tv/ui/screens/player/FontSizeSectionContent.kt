/*
 * Wraps the font size stepper in a card titled "Font Size", passing the style, view model and
 * focus requester through unchanged.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun LazyItemScope.FontSizeSectionContent(
    style: SubtitleStyleSettings,
    viewModel: PlayerViewModel,
    focusRequester: FocusRequester,
) {
    StyleSectionCard(title = "Font Size") {
        // The focus requester goes to the stepper's first item.
        FontSizeStepperSection(style, viewModel, focusRequester)
    }
}
