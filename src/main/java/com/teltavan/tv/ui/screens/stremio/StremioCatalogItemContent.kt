/*
 * Draws one catalog menu row for a list position: the position picks a catalog index, which is
 * looked up in the shared state, marked focused when selected, and given a select action.
 */
package com.teltavan.tv.ui.screens.stremio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

// Renders one entry of the catalog menu; items holds indices into the state's catalog list.
class StremioCatalogItemContent(
    private val items: List<Int>,
    private val viewModel: StremioCatalogViewModel,
    private val state: State<StremioCatalogState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val catalogIndex = items[index]
        val catalog = state.value.catalogs[catalogIndex]
        // Compares against the catalog index, not the list position.
        val focused = catalogIndex == state.value.selectedCatalogIndex
        // Keyed on both values, so recompositions keep the same action object.
        val onClick = remember(viewModel, catalogIndex) { CatalogSelectAction(viewModel, catalogIndex) }
        CatalogMenuItem(
            catalog = catalog,
            focused = focused,
            onClick = onClick
        )
    }
}
