/*
 * Opens the detail screen for a tapped catalog item and may request the next page. It picks a
 * type, URI-encodes the addon id, the type and the item id into the route, and navigates. It then
 * compares the item's position with the loaded list.
 */
package com.teltavan.tv.ui.screens.stremio

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.teltavan.tv.data.stremio.CatalogDeclaration
import com.teltavan.tv.data.stremio.StremioMetaPreview

internal class OpenDetailAction(
    private val item: StremioMetaPreview,
    private val navController: NavController,
    private val addonId: String,
    private val index: Int,
    private val viewModel: StremioCatalogViewModel,
    private val selectedCatalog: CatalogDeclaration?,
    private val type: String,
    private val state: State<StremioCatalogUiState>,
) : () -> Unit {
    override fun invoke() {
        // Item type, then catalog type, then screen type, then "movie"
        val effectiveType = item.type.trim()
            .ifBlank { selectedCatalog?.type.orEmpty() }
            .ifBlank { type.trim() }
            .ifBlank { "movie" }
        // Encoding stops slashes or other reserved characters in ids from breaking the route's
        // path segments.
        val encodedId = Uri.encode(item.id)
        navController.navigate("stremio_detail/${Uri.encode(addonId)}/${Uri.encode(effectiveType)}/$encodedId")
        // Load the next page when one of the last items is opened
        if (index >= state.value.items.size - 6 && state.value.hasMore) {
            viewModel.loadMore()
        }
    }
}
