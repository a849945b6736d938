/*
 * Asks the view model to select the catalog at the stored index.
 */
package com.teltavan.tv.ui.screens.stremio

internal class SelectCatalogAction(
    private val viewModel: StremioCatalogViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectCatalog(index)
    }
}
