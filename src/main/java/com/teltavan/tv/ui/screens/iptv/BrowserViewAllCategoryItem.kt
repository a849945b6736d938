/*
 * Draws the "All" entry of the browser sidebar. Its count is the size of countingStreams. Both its
 * selected check and its click use the reserved "__all__" category id that the view model stores
 * as the browser selection.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import iptv.IptvStream
import iptv.IptvUiState
import iptv.IptvViewModel

private class BrowserViewAllCategoryItem(
    private val countingStreams: List<IptvStream>,
    private val state: IptvUiState,
    private val accent: Color,
    private val vm: IptvViewModel,
    private val sidebarFirstFocus: FocusRequester,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Only this row carries sidebarFirstFocus, so focus requested through that requester lands
        // on the All row.
        SidebarCategory(
            name     = "All",
            count    = countingStreams.size,
            selected = state.browserSelectedCategoryId == "__all__",
            accent   = accent,
            onClick  = { vm.selectBrowserCategory("__all__") },
            modifier = Modifier.focusRequester(sidebarFirstFocus),
        )
    }
}
