/*
 * Draws the "None" subtitle row, marked selected when no subtitle track is selected. Clicking it
 * disables subtitles through the view model and clears the shared language and style-rail states.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** "None" entry at the top of the language list — disables subtitles. */
class SubtitleNoneItem(
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val selectedLanguage: MutableState<String?>,
    private val showStyleRail: MutableState<Boolean>,
    private val firstFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val noneSelected = state.subtitleTracks.none { it.isSelected }
        OverlayCard(
            label = "None",
            selected = noneSelected,
            onClick = {
                viewModel.disableSubtitles()
                selectedLanguage.value = null
                showStyleRail.value = false
            },
            focusRequester = firstFocusRequester.takeIf {
                // The first focus requester is attached only while no language is chosen and the
                // style rail is closed, so focus lands on this row in that state.
                selectedLanguage.value == null && !showStyleRail.value
            },
        )
    }
}
