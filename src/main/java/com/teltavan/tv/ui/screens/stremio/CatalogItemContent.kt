/*
 * Draws one catalog grid cell. It casts the list entry at the index to a meta preview, builds an
 * open-detail click action for it and shows the item card with that action. The action is
 * remembered against every value it captures, so it is rebuilt only when one of them changes, and
 * otherwise the same instance is reused across recompositions.
 */
package com.teltavan.tv.ui.screens.stremio

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.teltavan.tv.data.stremio.CatalogDeclaration
import com.teltavan.tv.data.stremio.StremioMetaPreview

class CatalogItemContent(
    private val items: List<*>,
    private val selectedCatalog: CatalogDeclaration?,
    private val type: String,
    private val navController: NavController,
    private val addonId: String,
    private val state: State<StremioCatalogUiState>,
    private val viewModel: StremioCatalogViewModel,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The cast throws if the list holds anything other than meta previews.
        val preview = items[index] as StremioMetaPreview
        val onClick = remember(
            preview,
            selectedCatalog,
            type,
            navController,
            addonId,
            index,
            state,
            viewModel,
        ) {
            OpenDetailAction(
                preview,
                navController,
                addonId,
                index,
                viewModel,
                selectedCatalog,
                type,
                state,
            )
        }

        // The card only receives the action; navigation and any page loading happen when it is
        // invoked.
        CatalogItemCard(
            item = preview,
            onClick = onClick,
        )
    }
}
