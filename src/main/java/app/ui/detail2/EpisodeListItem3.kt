/*
 * Wraps the episode list in a Box tagged with a scroll anchor. It copies the index of each focused
 * episode into shared state. It also tells the list whether the current display mode is something
 * other than EPISODE.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import scroll.scrollAnchorModifier

// ---------- episode list item ----------

@Composable
internal fun EpisodeListItem(
    anchor: ScrollAnchor,
    episodes: List<Any?>,
    selectedIndex: Int,
    onEpisodeClick: Function1<Any?, Unit>,
    listFocusRequester: FocusRequester,
    aboveFocusRequester: FocusRequester,
    belowFocusRequester: FocusRequester,
    focusedIndex: MutableState<Int>,
    displayMode: MutableState<CompanyDisplayMode>,
) {
    Box(modifier = scrollAnchorModifier(anchor)) {
        // remember keeps one lambda across recompositions, tied to the focusedIndex given on first
        // composition.
        val onEpisodeFocused = remember { { index: Int -> focusedIndex.value = index } }
        // The last argument is true whenever the mode is anything but EPISODE.
        EpisodeList(
            episodes,
            selectedIndex,
            onEpisodeClick,
            onEpisodeFocused,
            listFocusRequester,
            aboveFocusRequester,
            belowFocusRequester,
            displayMode.value != CompanyDisplayMode.EPISODE,
        )
    }
}
