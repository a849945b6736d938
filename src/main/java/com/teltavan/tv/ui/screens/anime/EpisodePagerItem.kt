/*
 * Renders a centered row of episode page controls inside a lazy list item: a previous button, one
 * numbered button per page, and a next button. The selected page is read from the shared epPage
 * state, while clicks go to the view model, either through its step methods or by writing
 * episodesPage directly.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class EpisodePagerItem(
    private val vm: AnimeViewModel,
    private val totalPages: Int,
    private val epPage: State<Int>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(12.dp))
        // focusGroup makes D-pad focus treat these buttons as one group.
        Row(
            modifier              = Modifier
                .fillMaxWidth()
                .focusGroup()
                .padding(horizontal = 28.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            // Prev is disabled on the first page (index 0).
            NavButton("◀ Prev",
                enabled = epPage.value > 0,
                onClick = { vm.prevEpisodePage() })
            Spacer(Modifier.width(8.dp))
            (0 until totalPages).forEach { p ->
                PageButton(p + 1, isSelected = epPage.value == p) {
                    vm.episodesPage.value = p
                }
            }
            Spacer(Modifier.width(8.dp))
            // Next is disabled on the last index, e.g. index 2 when totalPages is 3.
            NavButton("Next ▶",
                enabled = epPage.value < totalPages - 1,
                onClick = { vm.nextEpisodePage() })
        }
    }
}
