/*
 * Registers the settings search results as a lazy list with one item per entry, taking per-item
 * keys and content types from helper mappers and drawing each row with ItemRowContent.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.player.ListItemTypeMapper
import app.discover.IndexedItemMapper

class SettingsLazyListContent(
	val items: List<SettingsSearchEntry>,
	val labels: Map<String, String>,
	val compact: Boolean,
	val onItemClick: (String) -> Unit,
	val selectedLanguage: MutableState<String?>,
	val secondaryLanguage: MutableState<String>,
	val textColor: MutableState<Long>,
	val backgroundColor: MutableState<Long>,
	val outlineColor: MutableState<Long>,
) : Function1<LazyListScope, Unit> {
	override fun invoke(scope: LazyListScope) {
		// Each entry's key is derived through the selector and its index in the list
		val itemKey = ItemKeySelector(4)
		// count is items.size, so an empty list adds no rows. The row lambda is wrapped as a
		// tracked composable lambda and receives every shared state holder, so all rows read and
		// write the same language and color state.
		scope.items(
			count = items.size,
			key = IndexedItemMapper(itemKey, items, 8),
			contentType = ListItemTypeMapper(items, 14),
			itemContent = composableLambdaInstance(802480018, true, ItemRowContent(
				items = items,
				labels = labels,
				compact = compact,
				onItemClick = onItemClick,
				selectedLanguage = selectedLanguage,
				secondaryLanguage = secondaryLanguage,
				textColor = textColor,
				backgroundColor = backgroundColor,
				outlineColor = outlineColor,
			)),
		)
	}
}
