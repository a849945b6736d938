/*
 * Draws the browse pager cell inside the posters grid from the current UI state. If the caller
 * reports no change and the composer is skipping, the previous output is kept. Otherwise the pager
 * gets the page number, whether an earlier page exists, whether more pages exist, and both page
 * callbacks.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class PostersGridBrowsePager(val state: AudiobookUiState, val onPrevPage: Function0<Unit>, val onNextPage: Function0<Unit>) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        sourceInformation(composer, "C535@21385L260:AudiobookScreen.kt#3208da")
        // Nothing changed and the composer may skip: reuse the previous output
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace events are emitted only while a trace is running, and each start is paired with
        // the end below.
        if (isTraceInProgress()) {
            traceEventStart(
                -93578359, changed, -1,
                "com.teltavan.tv.ui.screens.audiobook.PostersGrid.<anonymous>.<anonymous>.<anonymous> (AudiobookScreen.kt:535)"
            )
        }
        // The previous control is enabled only after page 0. For example, browsePage 0 gives false
        // and browsePage 2 gives true.
        BrowsePager(
            state.browsePage,
            state.browsePage > 0,
            state.browseHasMore,
            onPrevPage,
            onNextPage,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
