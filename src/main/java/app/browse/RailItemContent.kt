/*
 * Renders one rail of the browse screen for each list index by passing a ContentGroup and per-rail
 * state to EntityRailSection. A key built from the rail's media type and sort identifies each rail
 * and indexes the caller-owned counts, states and lists maps, so scroll position and per-rail data
 * survive recomposition. Four callbacks are remembered in the composer and rebuilt only when the
 * values they capture change. nameState and selectedItem decide which rail receives the current
 * selection.
 */
package app.browse

import app.audiobook.ui.KeyEventHandler
import app.discover.IndexedItemMapper
import app.profileselect.ItemPosition
import app.profileselect.MeasureBounds
import androidx.compose.foundation.lazy.LazyListState
import app.settings.DispatchLambda
import app.settings.SetStateValue
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableIntState
import app.state.MutableState
import app.ui8.PosterCardStyle
import app.util3.MiscHelpers
import tmdb.ContentGroup
import androidx.compose.ui.focus.FocusRequester
import e1.end
import e1.shouldExecute
class RailItemContent(val items: List<*>, val counts: Map<Any?, Any?>, val focus: FocusRequester, val states: MutableMap<Any?, Any?>, val lists: MutableMap<Any?, Any?>, val theme: PosterCardStyle, val expandedKeys: Set<*>, val selectedKeys: Set<*>, val focused: MutableState<*>, val selectedItem: MutableState<*>, val nameState: MutableState<*>, val onAction: Function3<*, *, *, *>, val onClick: Function1<*, *>, val onLongPress: Function2<*, *, *>, val listState: MutableIntState) : Function4<MeasureBounds, Int, ComposerImpl, Int, Unit> {

	override fun invoke(itemScope: MeasureBounds, index: Int, composer: ComposerImpl, changed: Int) {
		var dirty: Int
		var flag = 0

		dirty = changed
		// When the caller did not flag whether itemScope changed, the composer is asked and the
		// answer is recorded as 4 (changed) or 2 (unchanged); index is handled the same way with
		// 32 and 16 just below.
		if ((changed and 6) == 0) {
			flag = (if (composer.changed(itemScope)) 4 else 2)
			dirty = changed or flag
		}

		if ((changed and 48) == 0) {
			flag = (if (composer.changed(index)) 32 else 16)
			dirty = dirty or flag
		}

		// When shouldExecute declines, the whole body is skipped with skipToGroupEnd and the
		// previous output is kept.
		if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
			val group = items.get(index) as ContentGroup
			composer.startReplaceGroup(-1374670007)
			// A media type key X and a sort key Y give the rail key "X_Y".
			val railKey = MiscHelpers.concatThree(group.mediaType.key, "_", group.sort.key)
			// A rail with no saved count starts at index 0.
			val initialIndex = (counts.get(railKey) as Int?) ?: 0
			// only the rail that owns the current selection (or any rail when nothing is selected) gets it
			val expanded = (nameState.value as String?) == null || (nameState.value as String?) == railKey
			val focusRequester = when (index) {
				0 -> focus
				else -> null
			}
			// Auto-focus applies to the first rail only while focused is false and nothing is
			// selected.
			val railAutoFocus = index == 0 && !(focused.value as Boolean) && (selectedItem.value as String?) == null
			// The LazyListState is created once per rail key, at initialIndex with offset 0, and
			// is then reused from the states map, which this call mutates.
			val playbackState = states.getOrPut(railKey) {
				LazyListState(initialIndex,
					0,
					ItemPosition())
			} as LazyListState
			val listPositions = lists.getOrPut(railKey) {
				mutableMapOf<Any?, Any?>()
			} as Map<*, *>
			// Rails that do not own the selection get no selected name and position 0.
			val selectedName = if (expanded) selectedItem.value as String? else null
			val position = if (expanded) listState.intValue else 0

			val focusedChanged = composer.changed(focused)
			// The rememberedValue calls below read composer slots in order, so their sequence and
			// count must stay the same between compositions.
			var onFocus = composer.rememberedValue()
			val empty = ComposerCompanion.Empty
			if (focusedChanged || onFocus === empty) {
				onFocus = DispatchLambda(focused, 1)
				composer.updateRememberedValue(onFocus)
			}

			val clearChanged = composer.changed(selectedItem) or composer.changed(nameState)
			var onClear = composer.rememberedValue()
			if (clearChanged || onClear === empty) {
				onClear = SetStateValue(selectedItem, nameState, 4)
				composer.updateRememberedValue(onClear)
			}

			val keyChanged = composer.changed(railKey)
			var onIndexChange = composer.rememberedValue()
			if (keyChanged || onIndexChange === empty) {
				// Rebuilt whenever the rail key changes, because it captures counts and railKey.
				onIndexChange = IndexedItemMapper(counts, railKey, 15)
				composer.updateRememberedValue(onIndexChange)
			}

			// The select handler captures the rail key, onAction and both selection states, so a
			// change to any of them replaces it.
			val selectChanged = composer.changed(selectedItem) or composer.changed(nameState) or
				composer.changed(railKey) or
				composer.changed(onAction)
			var onSelect = composer.rememberedValue()
			if (selectChanged || onSelect === empty) {
				onSelect = KeyEventHandler(railKey, onAction, selectedItem, nameState)
				composer.updateRememberedValue(onSelect)
			}

			EntityRailSection(group, focusRequester, railAutoFocus, playbackState, listPositions, initialIndex, theme, expandedKeys, selectedKeys, selectedName, position, onFocus as Function0<*>, onClear as Function0<*>, onIndexChange as Function1<*, *>, onSelect as Function1<*, *>, onClick, onLongPress, composer, 0)
			composer.end(false)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
