/*
 * Composes the body of an audio option dialog inside a column scope and picks one of two layouts
 * by the mode set in the constructor. Mode 0 emits one box node holding a lazy column whose items
 * come from a remembered OptionListContent, and onSelect goes straight into that content. Mode 1
 * emits a column node containing a weighted box with a lazy column of remembered OptionListItems,
 * followed by DialogActionRow, which receives onSelect together with selection and options. Both
 * modes emit nodes with the same setter sequence. Each mode rebuilds its remembered list content
 * only when the inputs it checks change.
 */
package app.settings


import ui.ModifierFactory
import androidx.compose.foundation.layout.b_2
import callbacks.ComposableBlock
import checks.Preconditions
import focus.FocusTarget
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.Boxes
import layouts.ColumnContentScope
import layouts.ColumnPolicies
import layouts.LayoutUtils
import app.dispatch.WeightModifier
import lazycolumn.LazyLists
import lazylist.ListState
import listcontent.OptionListContent
import listitems.OptionListItems
import node.NodeSetters
import nodehelpers.NodeUpdates
import runtime.ComposerConstants
import runtime.ComposerEngine
import runtime.ComposerHandle
import runtime.Updaters
import snapshots.StateList
import theme.AppDimens
import androidx.compose.ui.Alignment
import ui.BaseModifier
class AudioDialogContent : Function3<ColumnContentScope, ComposerHandle, Int, Unit> {
    /**
     * Chooses the layout in invoke. Only the constructor taking an ArrayList and a StateList sets
     * 1, and the other constructor sets 0. invoke treats any value other than 0 as mode 1.
     */
    val mode: Int
    val verticalPadding: Float
    val listState: ListState
    /**
     * Typed loosely so one class can hold both constructor shapes. Mode 1 casts options back to
     * ArrayList, which holds because only the ArrayList constructor sets mode 1.
     */
    val options: List<*>
    /**
     * May be null in mode 0. In mode 1 it is always the StateList passed to the first constructor.
     */
    val selection: Any?
    val selectedIndex: Int
    val focusTarget: FocusTarget
    val onSelect: (Int) -> Unit

    /**
     * Chosen when focusTarget comes before onSelect, and that argument order keeps the two
     * overloads apart. The resulting object renders the list plus an action row.
     */
    constructor(
        verticalPadding: Float,
        listState: ListState,
        options: ArrayList<*>,
        selection: StateList,
        selectedIndex: Int,
        focusTarget: FocusTarget,
        onSelect: (Int) -> Unit
    ) {
        this.mode = 1
        this.verticalPadding = verticalPadding
        this.listState = listState
        this.options = options
        this.selection = selection
        this.selectedIndex = selectedIndex
        this.focusTarget = focusTarget
        this.onSelect = onSelect
    }

    /**
     * Chosen when onSelect comes before focusTarget. selection may be any value, including null,
     * and onSelect is handed to the list content rather than to an action row.
     */
    constructor(
        verticalPadding: Float,
        listState: ListState,
        options: List<*>,
        selection: Any?,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        focusTarget: FocusTarget
    ) {
        this.mode = 0
        this.verticalPadding = verticalPadding
        this.listState = listState
        this.options = options
        this.selection = selection
        this.selectedIndex = selectedIndex
        this.onSelect = onSelect
        this.focusTarget = focusTarget
    }

    /**
     * composer must be a ComposerEngine. Both branches cast it, and any other ComposerHandle makes
     * the cast throw ClassCastException.
     */
    override fun invoke(scope: ColumnContentScope, composer: ComposerHandle, changed: Int) {
        // Compared with rememberedValue below to tell that nothing has been remembered yet.
        val empty = ComposerConstants.empty
        val topStart = Alignment.TopStart
        val base = BaseModifier.instance
        val verticalPadding = this.verticalPadding
        when (mode) {
            0 -> {
                val engine = composer as ComposerEngine
                // Runs the body unless nothing changed and the composer may skip.
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // verticalPadding is the only per-instance value in this modifier. Mode 1
                    // builds the same modifier for its outer column.
                    val modifier = b_2.i(b_2.f(base, 1.0f), 0.0f, verticalPadding, 1)
                    val boxPolicy = Boxes.boxPolicy(topStart, false)
                    val keyHash = engine.compoundKeyHash.hashCode()
                    val localMap = engine.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Node emission starts a reusable node, creates one with the factory while
                    // inserting or adopts the existing one otherwise, then applies measure policy,
                    // local map, key hash, attach callback and modifier before the matching
                    // endGroup(true).
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(factory)
                    } else {
                        engine.useNode()
                    }
                    Updaters.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeSetters.setLocalMap)
                    Updaters.set(composer, keyHash, NodeSetters.setCompositeKeyHash)
                    Updaters.initialize(composer, NodeSetters.onAttach)
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    // Item spacing and the list's vertical content padding both come from
                    // AppDimens.defaults. Mode 1 uses the same values.
                    val dimens = AppDimens.defaults
                    val arrangement = Arrangements.spacedBy(dimens.itemSpacing)
                    val contentPadding = LayoutUtils.paddingValues(0.0f, dimens.listVerticalPadding, 1)
                    val options = this.options
                    val selection = this.selection
                    val selectedIndex = this.selectedIndex
                    val onSelect = this.onSelect
                    // Uses non-short-circuit or, so every changed check runs on each pass even
                    // after one returns true. focusTarget is not among the checks, so a change to
                    // it alone keeps the remembered content.
                    val invalid = engine.changed(options) or engine.changed(selection) or
                        engine.changedInt(selectedIndex) or engine.changedInstance(onSelect)
                    var content = engine.rememberedValue()
                    // Rebuilds when any checked input changed or nothing is remembered yet. For
                    // example, on first composition rememberedValue equals empty, so
                    // OptionListContent is created and stored for later passes.
                    if (invalid || content === empty) {
                        val created = OptionListContent(options, selection, selectedIndex, focusTarget, onSelect)
                        engine.updateRememberedValue(created)
                        content = created
                    }
                    // The remembered content is the item builder for the lazy column, which
                    // scrolls with listState.
                    LazyLists.column(null, listState, contentPadding, arrangement, null, null, false, null, content as Function1<*, *>, composer, 0, 489)
                    // Closes the box node opened by startReusableNode above.
                    engine.endGroup(true)
                } else {
                    // Skipping leaves the previously emitted box and list as they were.
                    engine.skipToGroupEnd()
                }
            }
            else -> {
                // These casts hold because mode 1 is set only by the constructor whose options and
                // selection are an ArrayList and a StateList.
                val options = this.options as ArrayList<*>
                val selection = this.selection as StateList
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = b_2.i(b_2.f(base, 1.0f), 0.0f, verticalPadding, 1)
                    // The outer column spaces its children 14f apart and aligns them at the start.
                    // Its children are the list box followed by the action row.
                    val columnPolicy = ColumnPolicies.create(Arrangements.spacedBy(14f), Alignment.Start, composer, 6)
                    val keyHash = engine.compoundKeyHash.hashCode()
                    val localMap = engine.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(factory)
                    } else {
                        engine.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updaters.set(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    Updaters.set(composer, keyHash, setKeyHash)
                    val onAttach = NodeSetters.onAttach
                    Updaters.initialize(composer, onAttach)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, materialized, setModifier)
                    // The inner box's modifier gets a WeightModifier of 1 appended. That weight is
                    // the only one among the column's children here.
                    val fillWidth = b_2.f(base, 1.0f)
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weighted = fillWidth.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), false))
                    val boxPolicy = Boxes.boxPolicy(topStart, false)
                    val boxKeyHash = engine.compoundKeyHash.hashCode()
                    val boxLocalMap = engine.currentLocalMap()
                    val boxModifier = ModifierFactory.materialize(composer, weighted)
                    // Nested node emission for the box reuses the factory and the setters captured
                    // for the column.
                    engine.startReusableNode()
                    if (engine.inserting) {
                        engine.createNode(factory)
                    } else {
                        engine.useNode()
                    }
                    Updaters.set(composer, boxPolicy, setMeasurePolicy)
                    Updaters.set(composer, boxLocalMap, setLocalMap)
                    // NodeUpdates.setKeyHash stands in for the separate key-hash set and attach
                    // initialization used for the outer column.
                    NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach)
                    Updaters.set(composer, boxModifier, setModifier)
                    val dimens = AppDimens.defaults
                    val arrangement = Arrangements.spacedBy(dimens.itemSpacing)
                    val contentPadding = LayoutUtils.paddingValues(0.0f, dimens.listVerticalPadding, 1)
                    val selectedIndex = this.selectedIndex
                    // Unlike mode 0, selection is compared by instance and onSelect is not
                    // checked. OptionListItems is built without onSelect.
                    val invalid = engine.changed(options) or engine.changedInstance(selection) or
                        engine.changedInt(selectedIndex)
                    var content = engine.rememberedValue()
                    if (invalid || content === empty) {
                        content = OptionListItems(options, selection, selectedIndex, focusTarget)
                        engine.updateRememberedValue(content)
                    }
                    LazyLists.column(null, listState, contentPadding, arrangement, null, null, false, null, content as Function1<*, *>, composer, 0, 489)
                    // Closes the box node, so the action row that follows becomes the column's
                    // next child.
                    engine.endGroup(true)
                    // In this mode, onSelect reaches the UI only through the lambda built here
                    // from selection, onSelect and options. ComposableLambdas.remember stores that
                    // lambda under a fixed key.
                    DialogActionRow.show(
                        null,
                        ComposableLambdas.remember(-247256870, ComposableBlock(selection, onSelect, options, 26), composer),
                        composer,
                        48,
                        1
                    )
                    // Closes the outer column node opened after the padded modifier.
                    engine.endGroup(true)
                } else {
                    engine.skipToGroupEnd()
                }
            }
        }
    }
}
