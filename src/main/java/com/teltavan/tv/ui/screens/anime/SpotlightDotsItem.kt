/*
 * Shows the spotlight page indicator. The dot count follows the size of the spotlight list, and
 * the selected dot follows the shared spotlight index, both read from state.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.teltavan.tv.data.anime.AnimeCard

internal class SpotlightDotsItem(
    private val spotlight: State<List<AnimeCard>>,
    private val spotIdx: MutableIntState
) {
    @Composable
    fun LazyItemScope.invoke() {
        SpotlightDots(readSpotlight(spotlight).size, readSpotIndex(spotIdx))
    }
}
