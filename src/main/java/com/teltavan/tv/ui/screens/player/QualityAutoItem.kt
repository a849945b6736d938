/*
 * Renders the quality rail's Auto entry as an AudioTrackCard, checked while state.isQualityAuto is
 * true. Clicking it calls selectAutoQuality on the view model. QualityHeader wraps the entry in a
 * LazyItemScope lambda, and the entry carries firstFocusRequester as the rail's first focus
 * target.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

private class QualityAutoItem(
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val firstFocusRequester: FocusRequester
) {
    @Composable
    fun LazyItemScope.invoke() {
        val qualityAuto = state.isQualityAuto
        AudioTrackCard(
            label = "Auto",
            detail = "Adapt to bandwidth",
            isSelected = qualityAuto,
            onClick = { viewModel.selectAutoQuality() },
            focusRequester = firstFocusRequester
        )
    }
}

// The quality rail's header as its compiled form names it: the Auto entry, with the rail's first focus.
internal fun QualityHeader(state: PlayerUiState, viewModel: PlayerViewModel, firstFocusRequester: FocusRequester): @Composable LazyItemScope.() -> Unit =
    { QualityAutoItem(state, viewModel, firstFocusRequester).run { invoke() } }
