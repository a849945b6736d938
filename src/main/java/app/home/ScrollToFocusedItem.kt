package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The continue-watching row's effect, keyed on its saved index (kind 0): a row composed again (home
 * come back to, the row scrolled back into the list) brings that card into view, since its list
 * state starts at the first card. [focusRequester] is the row's; the row asks focus itself.
 */
class ScrollToFocusedItem(
    val index: MutableIntState,
    val listState: LazyListState,
    val focusRequester: FocusRequester,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = index.intValue
        if (target <= 0) return
        // A card already on screen stays where the row's own scrolling put it.
        if (listState.layoutInfo.visibleItemsInfo.any { it.index == target }) return
        listState.scrollToItem(target)
    }
}
