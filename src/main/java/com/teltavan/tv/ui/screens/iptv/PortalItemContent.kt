/*
 * Renders one portal card in the grid. In edit mode a click toggles the portal's selection;
 * otherwise the click opens the portal. Selection is read from state.selected.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import iptv.IptvUiState
import iptv.IptvViewModel
import iptv.VerifiedPortal

private class PortalItemContent(
    private val items: List<Any?>,
    private val state: IptvUiState,
    private val vm: IptvViewModel,
) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // This cast throws ClassCastException if the entry at index is not a VerifiedPortal.
        val p = items[index] as VerifiedPortal
        // Selection key: url|username|password, lowercased
        val key = "${p.portal.url}|${p.portal.username}|${p.portal.password}".lowercase()
        PortalCard(
            portal = p,
            editMode = state.editMode,
            selected = key in state.selected,
            onClick = {
                if (state.editMode) vm.toggleSelect(p) else vm.openPortal(p)
            },
        )
    }
}
