/*
 * Renders the extra grid card whose click calls vm.getMore(). The card shows state.isScraping from
 * the state captured when this object was built.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import iptv.IptvUiState
import iptv.IptvViewModel

internal class PortalMoreItem(
    private val state: IptvUiState,
    private val vm: IptvViewModel,
) {

    @Composable
    fun invoke(scope: LazyGridItemScope) {
        GetMoreCard(
            scraping = state.isScraping,
            onClick = { vm.getMore() },
        )
    }
}
