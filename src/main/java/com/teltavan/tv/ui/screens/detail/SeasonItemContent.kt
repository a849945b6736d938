package com.teltavan.tv.ui.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Item content for the season list: shows a chip per season and marks
 * the selected one.
 */
internal class SeasonItemContent(
    private val items: List<Int>,
    private val selectedSeason: Int,
    private val onSeasonSelected: (Int) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        val season = items[index]
        // Duplicate season numbers equal to selectedSeason would all show as selected.
        val isSelected = season == selectedSeason
        // Keyed on the callback and season, so recomposition reuses the same click lambda and
        // builds a new one only when either changes.
        val onClick = remember(onSeasonSelected, season) { { onSeasonSelected(season) } }
        
        SeasonChip(
            season = season,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}
