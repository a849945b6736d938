package app.catalog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A home row's return to its start (ContinueWatchingLambda's kind 0, as HomeScreen's back on a scrolled row does it):
 * the row's list scrolls to its first item, then the row's focus requester takes focus. [completion] and [kind] are
 * the compiled form's; kind 1 is the one home launches.
 */
class ShowWatchedEvent(
    private val listState: LazyListState?,
    private val focusRequesters: Map<*, *>,
    private val rowKey: String,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState?.animateScrollToItem(0)
        (focusRequesters[rowKey] as FocusRequester?)?.requestFocus()
    }
}
