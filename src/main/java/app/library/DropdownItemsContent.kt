/*
 * Draws the rows of a dropdown menu inside a column, one menu item per element of items, with
 * variant choosing the element type. Each element's key is compared with two values: selectedValue
 * marks the current item, and the value held in highlightColor marks the highlighted one. When
 * both match, the highlighted one wins. From those two tests come the text and background colors,
 * and only current items get the anchor focus requester and viewRequester. The focus-change and
 * click handlers are stored in the composer's remembered values and rebuilt only when their inputs
 * change.
 */
package app.library

import actions.ClickAction
import compose.ComposableLambdas
import content.ItemLabel
import drawing.Backgrounds
import focus.FocusHandle
import focus.FocusModifiers
import graphics.ColorConstants
import handlers.SelectAction
import kotlinx.coroutines.future.a_2
import layout.ColumnContentScope
import layout.Paddings
import menu.MenuItemDefaults
import menu.MenuItems
import options.ListOption
import relocation.ViewRequester
import relocation.ViewRequests
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeMarkers
import runtime.MutableStateValue
import runtime.StateValue
import shape.RoundShapes
import theme.AppColors
import theme.ColorsLocal
import theme.Dimens
import ui.EmptyModifier

/**
 * Items of a dropdown menu. [variant] 0 lists [DropdownOption]s, any other value lists [ListOption]s.
 * The item matching [selectedValue] is tied to [anchor] and [viewRequester]; the item whose key is held
 * in [highlightColor] gets the highlight colors.
 */
class DropdownItemsContent(
    @JvmField val items: List<*>,
    @JvmField val selectedValue: String?,
    @JvmField val anchor: FocusHandle,
    @JvmField val viewRequester: ViewRequester,
    @JvmField val highlightColor: MutableStateValue<String>,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The column calls this with its scope, the composer and an int of flags, and it returns Unit.
     * The two branches do the same work and differ only in element type, group keys, and the label
     * and click classes they build.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val root = EmptyModifier.instance
        val empty = ComposeMarkers.empty
        val onItemClick = this.onItemClick
        // The highlighted key is read through this StateValue view, once for each element in the
        // loop below.
        val selection: StateValue<String> = highlightColor
        val viewRequester = this.viewRequester
        val anchor = this.anchor
        val selectedValue = selectedValue
        val items = this.items
        when (variant) {
            0 -> {
                p1 as ColumnContentScope
                val composer = p2 as ComposeContext
                val flags = p3 as Int
                // changed is false only when the masked bits are exactly 16. For example, flags 16
                // gives 16 and so false, while flags 17 gives 17 and so true.
                val changed = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                // When shouldRun returns false, nothing is drawn and skipGroup keeps what was
                // emitted before.
                if (impl.shouldRun(skipFlag, changed)) {
                    // Every element must be a DropdownOption in this branch; any other element
                    // type makes the cast fail when the loop reads that element.
                    for (item in items as List<DropdownOption>) {
                        val isCurrent = item.key == selectedValue
                        // Example: with selectedValue "b" and highlighted key "a", item a gets the
                        // highlight text and background, b gets secondary text on the selected
                        // background, and c gets secondary text on a transparent background.
                        val isSelected = item.key == selection.value
                        val textColor: Long
                        // Each color choice opens its own group with a distinct key around the
                        // theme lookup, so the composer records which branch ran.
                        if (isSelected) {
                            impl.startGroup(-912196492)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).highlightText
                            impl.endGroup(false)
                        } else if (isCurrent) {
                            impl.startGroup(-912194284)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).secondaryText
                            impl.endGroup(false)
                        } else {
                            impl.startGroup(-912192268)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).secondaryText
                            impl.endGroup(false)
                        }
                        val backgroundColor: Long
                        if (isSelected) {
                            impl.startGroup(-912187758)
                            backgroundColor = (impl.consume(ColorsLocal.local) as AppColors).highlightBackground
                            impl.endGroup(false)
                        } else if (isCurrent) {
                            impl.startGroup(-912185608)
                            backgroundColor = (impl.consume(ColorsLocal.local) as AppColors).selectedBackground
                            impl.endGroup(false)
                        } else {
                            // The transparent case reads no theme value, but it still opens and
                            // closes an empty group so that every path emits exactly one group.
                            impl.startGroup(-912184012)
                            impl.endGroup(false)
                            backgroundColor = ColorConstants.transparent
                        }
                        // Only the current item carries the anchor focus requester and the
                        // viewRequester. If several items share the selected key, each of them
                        // gets both. Every item is padded by 6 and by the theme item spacing, then
                        // drawn on its background color with a rounded shape of 10.
                        val itemModifier = Backgrounds.background(
                            Paddings.paddingSymmetric(
                                if (isCurrent) ViewRequests.requester(FocusModifiers.requester(root, anchor), viewRequester) else root,
                                6,
                                Dimens.current.itemSpacing
                            ),
                            backgroundColor, RoundShapes.rounded(10)
                        )
                        // Kotlin's or does not short-circuit, so both changed calls run on every
                        // pass, whatever the first one returns.
                        val focusChangeChanged = impl.changed(selection) or impl.changed(item)
                        var onFocusChange = impl.rememberedValue()
                        // The handler is rebuilt when selection or item changed, or when the slot
                        // still holds the empty marker; otherwise the stored handler is reused.
                        if (focusChangeChanged || onFocusChange === empty) {
                            onFocusChange = a_2(item, selection, 1)
                            impl.updateRememberedValue(onFocusChange)
                        }
                        val focusModifier = FocusModifiers.onFocusChange(itemModifier, onFocusChange as (Any?) -> Unit)
                        val menuPadding = MenuItemDefaults.padding
                        // The icon color always comes from the theme, while the text color follows
                        // the highlight and current tests above.
                        val itemColors = MenuItemDefaults.colors(textColor, (impl.consume(ColorsLocal.local) as AppColors).iconColor, composer, 54)
                        // The label is created under a fixed key and holds the element together
                        // with its chosen text color.
                        val label = ComposableLambdas.create(-1256811207, ItemLabel(item, textColor, 1), composer)
                        // This follows the same pattern as the focus handler: a new ClickAction is
                        // stored only when onItemClick or item changed, or when nothing was stored
                        // yet.
                        val clickChanged = impl.changed(onItemClick) or impl.changed(item)
                        var onClick = impl.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            onClick = ClickAction(onItemClick, item, 28)
                            impl.updateRememberedValue(onClick)
                        }
                        // Items are emitted in list order, each with its remembered click action,
                        // the modifier that carries focus handling, and the chosen colors.
                        MenuItems.item(label, onClick as () -> Unit, focusModifier, false, itemColors, null, composer, 6)
                    }
                } else {
                    impl.skipGroup()
                }
                return Unit
            }
            else -> {
                // This branch mirrors the variant 0 branch step by step. Here every element must
                // be a ListOption, the group and label keys differ, and clicks are wrapped in
                // SelectAction.
                p1 as ColumnContentScope
                val composer = p2 as ComposeContext
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldRun(skipFlag, changed)) {
                    for (option in items as List<ListOption>) {
                        val isCurrent = option.key == selectedValue
                        // The precedence is the same as above: the highlighted match decides the
                        // highlight colors before the current match is considered.
                        val isSelected = option.key == selection.value
                        val textColor: Long
                        if (isSelected) {
                            impl.startGroup(778450584)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).highlightText
                            impl.endGroup(false)
                        } else if (isCurrent) {
                            impl.startGroup(778452792)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).secondaryText
                            impl.endGroup(false)
                        } else {
                            impl.startGroup(778454808)
                            textColor = (impl.consume(ColorsLocal.local) as AppColors).secondaryText
                            impl.endGroup(false)
                        }
                        val backgroundColor: Long
                        if (isSelected) {
                            impl.startGroup(778459318)
                            backgroundColor = (impl.consume(ColorsLocal.local) as AppColors).highlightBackground
                            impl.endGroup(false)
                        } else if (isCurrent) {
                            impl.startGroup(778461468)
                            backgroundColor = (impl.consume(ColorsLocal.local) as AppColors).selectedBackground
                            impl.endGroup(false)
                        } else {
                            // As in the first branch, the transparent case still emits an empty
                            // group so that every path leaves one group.
                            impl.startGroup(778463064)
                            impl.endGroup(false)
                            backgroundColor = ColorConstants.transparent
                        }
                        // Only the current option gets the focus requester and the viewRequester,
                        // with the same padding and rounded background as in the first branch.
                        val itemModifier = Backgrounds.background(
                            Paddings.paddingSymmetric(
                                if (isCurrent) ViewRequests.requester(FocusModifiers.requester(root, anchor), viewRequester) else root,
                                6,
                                Dimens.current.itemSpacing
                            ),
                            backgroundColor, RoundShapes.rounded(10)
                        )
                        // Both changed calls always run because or does not short-circuit.
                        val focusChangeChanged = impl.changed(selection) or impl.changed(option)
                        var onFocusChange = impl.rememberedValue()
                        // The handler is rebuilt only when selection or option changed, or when no
                        // handler was stored yet.
                        if (focusChangeChanged || onFocusChange === empty) {
                            onFocusChange = a_2(option, selection, 21)
                            impl.updateRememberedValue(onFocusChange)
                        }
                        val focusModifier = FocusModifiers.onFocusChange(itemModifier, onFocusChange as (Any?) -> Unit)
                        val menuPadding = MenuItemDefaults.padding
                        val itemColors = MenuItemDefaults.colors(textColor, (impl.consume(ColorsLocal.local) as AppColors).iconColor, composer, 54)
                        val label = ComposableLambdas.create(-988922787, ItemLabel(option, textColor, 3), composer)
                        // A new SelectAction is stored only when onItemClick or option changed, or
                        // when the slot is still empty.
                        val clickChanged = impl.changed(onItemClick) or impl.changed(option)
                        var onClick = impl.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            onClick = SelectAction(onItemClick, option, 10)
                            impl.updateRememberedValue(onClick)
                        }
                        // Options are emitted in list order with their remembered click action.
                        MenuItems.item(label, onClick as () -> Unit, focusModifier, false, itemColors, null, composer, 6)
                    }
                } else {
                    impl.skipGroup()
                }
                return Unit
            }
        }
    }
}
