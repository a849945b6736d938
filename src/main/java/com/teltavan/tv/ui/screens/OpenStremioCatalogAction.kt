/*
 * A function value that saves focus at position 0 of its row and then opens the catalog route for
 * one addon row.
 */
package com.teltavan.tv.ui.screens

import android.net.Uri

import androidx.navigation.NavController

import com.teltavan.tv.data.stremio.BoardRow

/** Opens the catalog screen for a Stremio addon row. */
internal class OpenStremioCatalogAction(
    private val viewModel: HomeViewModel,
    private val rowIndex: Int,
    private val addonRow: BoardRow,
    private val itemType: String,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.saveFocusPosition(rowIndex, 0)
        // Each segment is URI-encoded, so ids or titles containing slashes or spaces stay a single
        // route segment.
        navController.navigate(
            "stremio_catalog/${Uri.encode(addonRow.addonId)}/${Uri.encode(itemType)}/${Uri.encode(addonRow.catalogId)}/${Uri.encode(addonRow.title)}"
        )
    }
}
