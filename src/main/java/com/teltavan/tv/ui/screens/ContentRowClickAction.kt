/*
 * Binds one media item to a click callback as a no-argument function object.
 */
package com.teltavan.tv.ui.screens

import com.teltavan.tv.data.model.TmdbMedia

internal class ContentRowClickAction(
    private val onItemClicked: (TmdbMedia) -> Unit,
    private val media: TmdbMedia,
) : () -> Unit {
    override fun invoke() {
        onItemClicked(media)
    }
}
