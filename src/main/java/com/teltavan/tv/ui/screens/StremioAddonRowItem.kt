/*
 * Renders the row item at an index as a StremioMetaCard whose click passes that item on and whose
 * focus reports a row position shifted by one.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.stremio.StremioMetaPreview

private class StremioAddonRowItem(
    private val items: List<StremioMetaPreview>,
    private val initialFocusIndex: Int,
    private val restoreFocusRequester: FocusRequester,
    private val onItemClicked: (StremioMetaPreview) -> Unit,
    private val onItemFocused: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        StremioMetaCard(
            item = item,
            onClick = StremioItemClickAction(onItemClicked, item),
            null,
            restoreFocusRequester = if (index + 1 == initialFocusIndex) restoreFocusRequester else null,
            onFocused = StremioFocusAction(onItemFocused, index),
        )
    }
}
