/*
 * Draws the sidebar row for the category at a given index, with its name and stream count. The row
 * is selected when the browser's selected id equals the category id, and clicking it selects that
 * id.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import iptv.IptvCategory
import iptv.IptvStream
import iptv.IptvUiState
import iptv.IptvViewModel

private class BrowserViewItemContent(
    private val items: List<IptvCategory>,
    private val countingStreams: List<IptvStream>,
    private val state: IptvUiState,
    private val accent: Color,
    private val vm: IptvViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val category = items[index]
        // Counts streams whose categoryId equals this category's id. For example, 3 matching
        // streams show 3. The count is recomputed only when the id or countingStreams changes.
        val count = remember(category.id, countingStreams) {
            countingStreams.count { it.categoryId == category.id }
        }
        SidebarCategory(
            name     = category.name,
            count    = count,
            selected = state.browserSelectedCategoryId == category.id,
            accent   = accent,
            onClick  = { vm.selectBrowserCategory(category.id) },
        )
    }
}
