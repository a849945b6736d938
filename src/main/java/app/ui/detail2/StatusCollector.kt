/*
 * Collects a status flow built by j_2.F from the list state and flags into a b_2 collector with
 * onCollected, unless disabled or the text is non-blank.
 */
package app.ui.detail2

import app.coroutines.b_2
import androidx.compose.foundation.lazy.LazyListState
import e1.j_2
import kotlinx.coroutines.flow.distinctUntilChanged

// Class: StatusCollector
class StatusCollector(
    val disabled: Boolean,
    val text: String?,
    val filter: LazyListState,
    val showAll: Boolean,
    val strict: Boolean,
    val onCollected: () -> Unit
) {
    suspend fun collectStatus(): Unit {
        if (disabled) return
        if (text != null && !text.isBlank()) return
        // distinctUntilChanged drops repeats, so consecutive equal values reach the collector only
        // once.
        val statusFlow = j_2.F(TextOutputWrapper(filter, showAll, strict)).distinctUntilChanged()
        val collector = b_2(onCollected, 5)
        statusFlow.collect(collector)
    }
}
