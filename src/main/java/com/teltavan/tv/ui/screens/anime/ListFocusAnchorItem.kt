/*
 * Provides a zero-height, full-width focus target as a lazy list item. A caller holding the same
 * FocusRequester can use it to move focus into the list without any visible element.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

internal class ListFocusAnchorItem(private val listFocusRequester: FocusRequester) {
    // Invisible, focusable anchor at the top of the list that receives initial focus
    @Composable
    fun LazyItemScope.invoke() {
        // focusRequester comes before focusable so that the requester is attached to this box's
        // focus target. The zero height means the box takes no space in the list.
        Box(
            Modifier
                .fillMaxWidth()
                .height(0.dp)
                .focusRequester(listFocusRequester)
                .focusable()
        )
    }
}
