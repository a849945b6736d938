/*
 * Draws one filter menu in a list. It casts the entry at the index to an extra property and reads
 * that extra's current selection from the UI state by the extra's name. It then hands that
 * selection and a remembered select action to the menu.
 */
package com.teltavan.tv.ui.screens.stremio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.teltavan.tv.data.stremio.ExtraProperty

class ExtraItemContent(
    private val items: List<*>,
    private val viewModel: StremioCatalogViewModel,
    private val state: State<StremioCatalogUiState>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val extra = items[index] as ExtraProperty
        val selectedValue = state.value.selectedExtras[extra.name]
        // Keyed only on the view model and the extra, since the action captures nothing else.
        val onSelect = remember(viewModel, extra) {
            ExtraFilterAction(viewModel, extra)
        }

        ExtraFilterMenu(
            extra = extra,
            selectedValue = selectedValue,
            onSelect = onSelect,
        )
    }
}
