/*
 * When invoked, sets the view model's filter for this extra's name to the chosen value.
 */
package com.teltavan.tv.ui.screens.stremio

import com.teltavan.tv.data.stremio.ExtraProperty

internal class ExtraFilterAction(
    private val viewModel: StremioCatalogViewModel,
    private val extra: ExtraProperty,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setExtraFilter(extra.name, value)
    }
}
