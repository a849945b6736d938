/*
 * Composes a full-size box containing a vertical list of settings rows and a scrollbar, both
 * driven by one list state. The box node is built or reused, and its measure policy, locals, key
 * hash and modifier are set on every pass. The rows lambda handed to the list is kept in the
 * composer's remembered slot and rebuilt only when one of the tracked states, handles or flags
 * changes.
 */
package app.settings

import androidx.compose.foundation.layout.FillElement
import focus.FocusHandle
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnContentScope
import layout.Paddings
import lazylist.ListStates
import lists.VerticalLists
import node.NodeSetters
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.ReadableValue
import runtime.SlotMarker
import theme.Dimensions
import androidx.compose.ui.Alignment
import ui.Modifiers

class SettingsGroupCardContent(
    val title: MutableValue<Any?>,
    val titleFocus: FocusHandle,
    val fontState: ReadableValue<Any?>,
    val style: HomeLazyColumnBuilder,
    val enabled: Boolean,
    val selected: MutableValue<Any?>,
    val pending: MutableValue<Any?>,
    val changeFailed: MutableValue<Any?>,
    val lockedState: MutableValue<Any?>,
    val moreState: MutableValue<Any?>,
    val extraState: MutableValue<Any?>,
    val optionState: MutableValue<Any?>,
    val valueState: MutableValue<Any?>,
    val toggleState: MutableValue<Any?>,
    val detailState: MutableValue<Any?>,
    val dialogState: MutableValue<Any?>,
    val inputState: MutableValue<Any?>,
    val previewState: MutableValue<Any?>,
    val selectedFocus: FocusHandle,
    val pendingFocus: FocusHandle,
    val moreFocus: FocusHandle,
    val valueFocus: FocusHandle,
    val detailFocus: FocusHandle,
    val dialogFocus: FocusHandle
) : (ColumnContentScope, ComposeContext, Int) -> Unit {

    override fun invoke(scope: ColumnContentScope, composer: ComposeContext, changed: Int) {
        val impl = composer as ComposeContextImpl
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear; if
        // shouldRun returns false, skipToGroupEnd keeps the previous output.
        if (impl.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            // The same listState goes to the list and to ListScrollbar.draw, so the scrollbar
            // follows the list's scroll position.
            val listState = ListStates.remember(0, 0, composer, 0, 3)
            val fillModifier: FillElement = androidx.compose.foundation.layout.b_2.c
            // Full-size box node that hosts the list and its scrollbar
            val measurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
            val keyHash = impl.compoundKey.hashCode()
            val locals = impl.currentLocals()
            val modifier = Modifiers.materialize(composer, fillModifier)
            val factory = NodeSetters.create
            impl.startNode()
            // While the composer is inserting new content the node is built from factory;
            // otherwise the node already in place is reused.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeSetters.setPolicy)
            NodeUpdater.set(composer, locals, NodeSetters.setLocals)
            NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
            NodeUpdater.update(composer, NodeSetters.applyKeyHash)
            NodeUpdater.set(composer, modifier, NodeSetters.setModifier)
            val padding = Paddings.create(0.0f, 0.0f, 0.0f, 18.0f, 7)
            val arrangement = Arrangements.spacedBy(Dimensions.standard.itemGap)
            // or on Booleans does not short-circuit, so every changed call runs on each pass even
            // after one has returned true.
            val invalid = impl.changed(title) or impl.changed(titleFocus) or impl.changed(fontState) or
                impl.changedInstance(style) or impl.changedFlag(enabled) or impl.changed(selected) or
                impl.changed(pending) or impl.changed(changeFailed) or impl.changed(lockedState) or
                impl.changed(moreState) or impl.changed(extraState) or impl.changed(optionState) or
                impl.changed(valueState) or impl.changed(toggleState) or impl.changed(detailState) or
                impl.changed(dialogState) or impl.changed(inputState)
            var rowsContent = impl.rememberedValue()
            // SlotMarker.EMPTY means nothing has been remembered yet, so the rows lambda is built
            // the first time even when no input changed.
            if (invalid || rowsContent === SlotMarker.EMPTY) {
                rowsContent = SettingsRowsContent(
                    enabled, title, titleFocus, previewState, style, fontState, selected, selectedFocus,
                    pending, pendingFocus, changeFailed, lockedState, moreState, moreFocus, extraState,
                    optionState, valueState, valueFocus, toggleState, detailState, detailFocus,
                    dialogState, dialogFocus, inputState
                )
                impl.updateRememberedValue(rowsContent)
            }
            VerticalLists.column(
                fillModifier, listState, padding, arrangement, null, null, false, null,
                rowsContent as Function1<*, *>, composer, 390, 488
            )
            ListScrollbar.draw(listState, null, composer, 6)
            // Closes the node opened by startNode above.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
