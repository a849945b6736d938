/*
 * Opens a Stremio preview inside a coroutine. It saves the row focus, asks the view model for a
 * TMDB route, and falls back to an addon detail route when that returns null.
 */
package com.teltavan.tv.ui.screens

import android.net.Uri

import androidx.navigation.NavController

import com.teltavan.tv.data.stremio.BoardRow
import com.teltavan.tv.data.stremio.StremioMetaPreview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens a Stremio item, resolving TMDB mapping first when possible. */
internal class OpenStremioItemAction(
    private val coroutineScope: CoroutineScope,
    private val addonRow: BoardRow,
    private val viewModel: HomeViewModel,
    private val rowIndex: Int,
    private val navController: NavController
) : (StremioMetaPreview) -> Unit {
    override fun invoke(item: StremioMetaPreview) {
        coroutineScope.launch {
            val idx = addonRow.items.indexOfFirst { it.id == item.id }
            // Positions are offset by one because position 0 is what the catalog action saves. For
            // example, an item at index 2 saves 3, and an id not found in the row saves 1.
            viewModel.saveFocusPosition(rowIndex, if (idx >= 0) idx + 1 else 1)
            val tmdbRoute = viewModel.resolveImdbToTmdbRoute(item)
            if (tmdbRoute != null) {
                navController.navigate(tmdbRoute)
            } else {
                // The type falls back from the item's type to the catalog type to "movie", moving
                // on whenever the trimmed value is blank.
                val stremioType = item.type.trim().ifBlank { addonRow.catalogType.trim().ifBlank { "movie" } }
                navController.navigate(
                    "stremio_detail/${Uri.encode(addonRow.addonId)}/${Uri.encode(stremioType)}/${Uri.encode(item.id)}"
                )
            }
        }
    }
}
