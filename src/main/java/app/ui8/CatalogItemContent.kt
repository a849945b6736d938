/*
 * Renders one item of a catalog row inside a lazy list: it is called as the item content with the
 * list scope and an index, looks up the preview at that index and hands it, with its focus
 * requester, lookup texts and handlers, to PreviewCard. contentState holds the index of the item
 * that last gained focus, and only that item attaches the shared resolver requester, so focus can
 * later be sent back to it. The click, long-click, focus and action handlers are read from
 * MutableState when they fire, so replacing them takes effect without recreating the remembered
 * lambdas.
 */
package app.ui8

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester

class CatalogItemContent(
    private val items: List<MetaPreview>,
    private val resolver: FocusRequester?,
    private val resolverMap: Map<String, FocusRequester>,
    private val row: CatalogRow,
    private val keyMap: Map<String, String>,
    private val urlMap: Map<String, String>,
    private val modifier: Modifier,
    private val callbacks: CatalogCallbacks,
    private val enabled: Boolean,
    private val focused: Boolean,
    private val focusState: State<Boolean>,
    private val selected: Boolean,
    private val position: Int,
    private val compact: Boolean,
    private val visible: Boolean,
    private val contentState: MutableIntState,
    private val rowKeyPrefix: String,
    private val onClick: MutableState<(MetaPreview, CatalogRow) -> Unit>,
    private val onLongClick: MutableState<(MetaPreview, CatalogRow) -> Unit>,
    private val onFocus: MutableState<(Int) -> Unit>,
    private val onAction: MutableState<(Int) -> Unit>,
    private val titleSlot: MutableState<(MetaPreview) -> Unit>,
    private val badgeSlot: MutableState<(MetaPreview) -> Boolean>,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val itemState = items[index]
        // Keyed on resolver and index and derived from contentState, so it flips only when the
        // focused index changes; with contentState at 3, only item 3 gets true, and every item
        // gets false while resolver is null.
        val isFocusTarget = remember(resolver, index) {
            derivedStateOf { resolver != null && contentState.intValue == index }
        }
        val key = itemFocusKey(index, rowKeyPrefix)
        // getValue throws NoSuchElementException for an absent key, so resolverMap must hold a
        // requester for every index of this row under this prefix.
        val itemRequester = resolverMap.getValue(key)
        val isPlaceholderId = itemState.id.startsWith("__placeholder_")
        // Any placeholder ignores clicks, but only placeholders after index 0 lose focusability,
        // so a row made only of placeholders still has a focusable first item.
        val isPlaceholder = isPlaceholderId && index > 0
        // Remembered per item id and addon base URL; onClick.value is read only when the click
        // happens, so the latest handler runs.
        val clickHandler = remember(itemState.id, row.addonBaseUrl) {
            { if (!isPlaceholderId) onClick.value(itemState, row) }
        }
        val longClickHandler = remember(itemState.id, row.addonBaseUrl) {
            { if (!isPlaceholderId) onLongClick.value(itemState, row) }
        }
        // The index is written to contentState before the callbacks run, so isFocusTarget has
        // already moved to this item when onFocus and onAction see it; losing focus does nothing.
        val focusHandler = remember(index) {
            { isFocused: Boolean ->
                if (isFocused) {
                    contentState.intValue = index
                    onFocus.value(index)
                    onAction.value(index)
                }
            }
        }
        val keyText = keyMap[itemState.id]
        val urlText = urlMap[itemState.id]
        val title = titleSlot.value
        // The badge is computed for this item during composition, while the title slot is passed
        // on as a lambda.
        val badge = badgeSlot.value(itemState)
        // Placeholder items after the first one cannot take focus
        val placeholderModifier = if (isPlaceholder) {
            Modifier.focusProperties { canFocus = false }
        } else {
            Modifier
        }
        val itemModifier = modifier.then(placeholderModifier)
        var focusModifier: Modifier = Modifier
        // isFocusTarget is true only when resolver is non-null, so the non-null assertion below
        // holds.
        if (isFocusTarget.value) {
            focusModifier = Modifier.focusRequester(resolver!!)
        }
        PreviewCard(
            itemState,
            itemModifier.then(focusModifier),
            itemRequester,
            callbacks,
            enabled,
            focused,
            focusState,
            selected,
            position,
            compact,
            visible,
            keyText,
            urlText,
            title,
            badge,
            focusHandler,
            longClickHandler,
            clickHandler,
        )
    }
}
