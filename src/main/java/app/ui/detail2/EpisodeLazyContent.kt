/*
 * Builds the item lists of two lazy layouts as LazyListScope receivers: episode cards keyed by
 * video id, and section entry rows keyed by position in orderedEntries. Each instance only holds
 * values and callbacks, and invoke passes them unchanged to EpisodeItemContent or ListEntryRow for
 * every item.
 */
package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.ui.rows.ListEntryRow
import app.ui.sections.ListSection
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CoroutineScope

// Content of the episode LazyRow.
private class EpisodeLazyContent(
    private val items: List<Video>,
    private val source: String,
    private val titleFocusRequester: FocusRequester,
    private val seasonsFocusRequester: FocusRequester,
    private val watchedMap: Map<String, WatchProgress>,
    private val onEpisodeClick: (EpisodeClickTarget) -> Unit,
    private val cardStyle: PosterCardStyle,
    private val selectedFocusRequester: FocusRequester,
    private val onSelect: (Video) -> Unit,
    private val selectedIndex: Int,
    private val onBack: () -> Unit,
) : LazyListScope.() -> Unit {

    /**
     * Each card gets its own index plus the shared selectedIndex and focus requesters, and all
     * cards share one content type, so Compose can reuse their compositions.
     */
    override fun invoke(scope: LazyListScope) {
        // Keys come from item.id, so ids must be unique within items, because lazy lists reject
        // repeated keys.
        scope.itemsIndexed(
            items = items,
            key = { _, item -> item.id },
            contentType = { _, _ -> "episode_card_item" },
        ) { index, item ->
            EpisodeItemContent(
                item = item,
                index = index,
                source = source,
                titleFocusRequester = titleFocusRequester,
                seasonsFocusRequester = seasonsFocusRequester,
                watchedMap = watchedMap,
                onEpisodeClick = onEpisodeClick,
                cardStyle = cardStyle,
                selectedFocusRequester = selectedFocusRequester,
                onSelect = onSelect,
                selectedIndex = selectedIndex,
                onBack = onBack,
            )
        }
    }
}

// Content of the LazyColumn listing the entries of a section.
private class SectionLazyContent(
    private val section: ListSection,
    private val orderedEntries: List<Any>,
    private val entryStates: Map<Any, Any>,
    private val focusedIndex: Int,
    private val onEntryClick: (Any) -> Unit,
    private val selectionState: MutableState<Any?>,
    private val selectedEntries: List<Any>,
    private val disabledEntries: List<Any>,
    private val coroutineScope: CoroutineScope,
    private val expandedState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
) : LazyListScope.() -> Unit {

    /**
     * Rows come from section.entries, but each key is the entry's position in orderedEntries. For
     * example, an entry third in orderedEntries gets key 2, whatever its place in the section.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items = section.entries,
            key = { entry -> orderedEntries.indexOf(entry) },
        ) { entry ->
            ListEntryRow(
                entry,
                entryStates,
                orderedEntries,
                focusedIndex,
                section,
                onEntryClick,
                selectionState,
                selectedEntries,
                disabledEntries,
                coroutineScope,
                expandedState,
                pendingState,
            )
        }
    }
}
