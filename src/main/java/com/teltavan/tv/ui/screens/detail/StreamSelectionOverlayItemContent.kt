/*
 * Renders one stream row that reports its stream to the callback when clicked.
 */
package com.teltavan.tv.ui.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.stremio.StremioStream

internal class StreamSelectionOverlayItemContent(
    private val items: List<StremioStream>,
    private val onStreamSelected: Function1<StremioStream, Unit>,
    private val focusRequester: FocusRequester,
) {
    @Composable fun invoke(scope: LazyItemScope, i: Int) {
        val stream = items[i]
        val onClick = { onStreamSelected(stream) }
        // Only the row at index 0 gets the focus requester, so a focus request lands on the top
        // stream; every other row gets null.
        OverlayStreamRow(stream, onClick, if (i == 0) focusRequester else null)
    }

}
