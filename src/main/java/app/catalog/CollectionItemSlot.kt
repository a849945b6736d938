/*
 * Renders one item of a lazy list in one of three forms chosen by `variant`: 0 is a reorderable
 * collection row, 1 is a chip surface, and 2 is a language option row. Each secondary constructor
 * packs its own differently typed arguments into the same eight untyped fields, and `invoke` casts
 * them back according to `variant`. The slot each constructor uses for each argument must
 * therefore match the cast `invoke` applies to it, or rendering fails with a ClassCastException.
 * Callbacks are wrapped in `remember` blocks keyed on their inputs, so recomposition reuses them
 * until one of those inputs changes.
 */
package app.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.actions.BoundAction
import app.ui4.FocusPropertiesBinder
import app.chips.ChipOption
import app.ui.detail2.NoOpAction
import app.common.ItemAction
import app.ui2.LibraryContentLambda
import app.language.LanguageOption
import app.player.LanguageSelection
import app.theme.ThemeStateLocal
import app.theme2.ThemeTokens
import com.teltavan.tv.domain.model.Collection

/**
 * The primary constructor is private, so `variant` and the field layout can only come from one of
 * the three secondary constructors below; a field's meaning depends on `variant`.
 */
class CollectionItemSlot private constructor(
    val variant: Int,
    val items: List<*>,
    val focusRequesters: Map<*, *>,
    val clickState: Any?,
    val onClick: Any?,
    val controller: Any?,
    val uiState: Any?,
    val focusedState: Any?
) {
    /**
     * Sets variant 0. `uiState` must hold a CollectionListState, because `invoke` reads its
     * collections list to decide which row is last.
     */
    constructor(
        items: List<*>,
        focusRequesters: Map<*, *>,
        clickState: MutableState<*>,
        onClick: Function1<*, *>,
        controller: CollectionController,
        uiState: MutableState<*>,
        focusedState: MutableState<*>
    ) : this(0, items, focusRequesters, clickState, onClick, controller, uiState, focusedState)

    /**
     * Sets variant 2, placing arguments out of declaration order: onToggleFavourite goes in
     * `clickState`, onSelect in `uiState`, onChange in `focusedState`, and onCommit in
     * `controller`.
     */
    constructor(
        items: List<*>,
        focusRequesters: Map<*, *>,
        onToggleFavourite: () -> Unit,
        onSelect: () -> Unit,
        onClick: Function1<*, *>,
        onChange: Function2<*, *, *>,
        onCommit: Function2<*, *, *>
    ) : this(2, items, focusRequesters, onToggleFavourite, onClick, onCommit, onSelect, onChange)

    /**
     * Sets variant 1. focusOverride goes in `clickState`, focusRequester in `onClick`, keyState in
     * `controller`, selectedItems in `uiState`, and modifier in `focusedState`.
     */
    constructor(
        items: List<*>,
        focusOverride: FocusRequester?,
        focusRequesters: Map<*, *>,
        selectedItems: List<*>,
        modifier: Modifier,
        focusRequester: FocusRequester,
        keyState: e1.t1_2
    ) : this(1, items, focusRequesters, focusOverride, focusRequester, keyState, selectedItems, modifier)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // The item at this index must be a Collection; any other type throws here.
                val col = items[index] as Collection
                val colId = col.id

                // getOrPut creates a requester the first time a collection id is seen and stores
                // it in the shared map, so later recompositions and other code get the same
                // instance. The map must be mutable for this cast to work.
                @Suppress("UNCHECKED_CAST")
                val focusRequester = (focusRequesters as MutableMap<String, FocusRequester>)
                    .getOrPut(colId) { FocusRequester() }
                val isFirst = index == 0
                // isLast is measured against the collections in `uiState`, not against `items`.
                // For example, with 5 collections only index 4 is last.
                val isLast = index == ((uiState as MutableState<*>).value as CollectionListState).collections.size - 1
                val selectionState = clickState as MutableState<*>
                val onCollectionClick = onClick as Function1<*, *>
                // Rebuilt only when the selection state, the collection or the click callback
                // changes.
                val handleClick = remember(selectionState, col, onCollectionClick) {
                    ItemAction(col, onCollectionClick, selectionState, 2)
                }
                val focusChange = remember(col) {
                    BoundAction(col, focusedState as MutableState<*>, 8)
                }
                val mover = controller as CollectionController
                // Keyed on index, so after a move shifts this row both move actions are rebuilt
                // with the new position. The two actions differ only in their last argument.
                val onMoveUp = remember(mover, index) { IndexedAction(mover, index, 0) }
                val onMoveDown = remember(mover, index) { IndexedAction(mover, index, 1) }
                CatalogRowUtils.CollectionRow(col, isFirst, isLast, focusRequester, handleClick, focusChange, onMoveUp, onMoveDown)
            }
            1 -> {
                val ep = items[index] as ChipOption
                // An explicit override requester wins; otherwise one is looked up in
                // `focusRequesters` using a key taken from `controller`, and the result can still
                // be null.
                var requester = clickState as FocusRequester?
                if (requester == null) {
                    requester = focusRequesters[(controller as androidx.compose.runtime.MutableIntState).h()] as FocusRequester?
                }

                // A chip counts as selected only if it equals the first selected item, so an empty
                // selection list selects nothing.
                val selected = ep == (uiState as List<*>).firstOrNull()
                val baseModifier = focusedState as Modifier
                val selectedRequester = onClick as FocusRequester

                // When a requester exists, its focus properties are applied ahead of the caller's
                // modifier. In both branches, the selected chip also gets `selectedRequester`
                // attached so it can be focused from code.
                val mod = if (requester != null) {
                    val binder = remember(requester) { FocusPropertiesBinder(requester, 6) }
                    Modifier.focusProperties(binder).then(baseModifier)
                        .then(if (selected) Modifier.focusRequester(selectedRequester) else Modifier)
                } else {
                    baseModifier.then(if (selected) Modifier.focusRequester(selectedRequester) else Modifier)
                }
                val accentColor = ep.chipColor
                // The container colour is the same whether focused or not, so focus shows only
                // through the accent border and the 1.03 scale.
                Surface(
                    modifier = mod,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(14.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = accentColor,
                        focusedContainerColor = accentColor,
                    ),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(
                            border = ThemeStateLocal.current.toBrush(ThemeTokens.theme.accent, 1.0f),
                            shape = RoundedCornerShape(14.dp)
                        )
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
                    onClick = remember { NoOpAction.instance },
                    content = { LibraryContentLambda(ep, 4)(this) },
                )
            }
            else -> {
                val lang = items[index] as LanguageOption
                // Unlike variant 0, no requester is created here, so this is null when none is
                // registered for the language code.
                val focusRequester = focusRequesters[lang.code] as FocusRequester?

                @Suppress("UNCHECKED_CAST")
                val onToggleFavourite = clickState as () -> Unit

                @Suppress("UNCHECKED_CAST")
                val onSelect = uiState as () -> Unit
                val onLanguageClick = onClick as Function1<*, *>
                val onChange = focusedState as Function2<*, *, *>
                val onCommit = controller as Function2<*, *, *>
                val handleClick = remember(onLanguageClick, lang) { BoundAction(onLanguageClick, lang, 24) }
                // Rebuilt when the language or either of the change and commit callbacks changes.
                val handleChange = remember(lang, onChange, onCommit) { ItemAction(lang, onChange, onCommit, 7) }
                LanguageSelection.OptionRow(lang, focusRequester, onToggleFavourite, onSelect, handleClick, handleChange)
            }
        }
    }
}
