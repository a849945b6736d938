/*
 * Item renderer for a lazy list of HttpStreamResult: for an index it looks up the item, builds a
 * click action bound to it and draws an HttpStreamRow.
 */
package com.teltavan.tv.ui.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.streaming.HttpStreamResult

class HttpIndexedItemLambda(
    private val items: List<HttpStreamResult>,
    private val onHttpStreamSelected: (HttpStreamResult) -> Unit,
    private val focusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val result = items[index]
        // Keyed on callback and item, so one action instance survives recompositions and is
        // rebuilt only when either changes.
        val onSelect = remember(onHttpStreamSelected, result) {
            HttpStreamSelectAction(onHttpStreamSelected, result)
        }
        // Only index 0 gets the focus requester, so requesting focus lands on the first row; other
        // rows get null.
        HttpStreamRow(
            result = result,
            onClick = onSelect,
            focusRequester = if (index == 0) focusRequester else null,
        )
    }
}
