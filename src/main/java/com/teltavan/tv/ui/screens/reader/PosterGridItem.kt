/*
 * Renders one lazy-grid cell as a PosterCard, reading the item at an index and mapping it to a
 * title and cover URL through the supplied functions.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

private class PosterGridItem(
    private val items: List<Any?>,
    private val titleOf: (Any?) -> String,
    private val coverUrlOf: (Any?) -> String,
    private val accent: Color,
    private val useReferer: Boolean,
    private val onClicked: (Any?) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val item = items[index]
        // Remembering the click lambda keyed on the callback and the item keeps one instance
        // across recompositions until either of them changes.
        PosterCard(
            title = titleOf(item),
            coverUrl = coverUrlOf(item),
            accent = accent,
            useReferer = useReferer,
            onClick = remember(onClicked, item) { { onClicked(item) } },
        )
    }
}
