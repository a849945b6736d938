/*
 * Watches the list's visible range through RangeProvider and snapshotFlowOf, and drops repeated
 * values. It forwards a range to IoWorkCollector only after scrolling has been still for 240 ms.
 */
package app.home

import android.content.Context
import coil3.ImageLoader
import androidx.compose.foundation.lazy.LazyListState
import app.profileselect.RangeProvider
import app.state.MutableState
import app.state.snapshotFlowOf
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun LazyListState.collectPreviews(
    preferences: MutableState,
    useDarkTheme: Boolean,
    itemWidth: Float,
    itemHeight: Float,
    spacing: Float,
    padding: Float,
    showBadges: Boolean,
    colorScheme: Density,
    settings: ImageLoader,
    context: Context
) {
    // Duplicates are dropped before debounce so identical snapshots don't restart the timer. For
    // example, distinct ranges emitted at 0 ms and 100 ms yield only the second one, at 340 ms.
    snapshotFlowOf(RangeProvider(this, 5))
        .distinctUntilChanged()
        .debounce(240L)
        .collect(
            IoWorkCollector(preferences, useDarkTheme, itemWidth, itemHeight, spacing, padding, showBadges, colorScheme, settings, context)
        )
}
