/*
 * Renders a card body made of an optional title, a lazy list of the items, a divider, and a box
 * node holding a dismiss button. The three variants emit the same structure. They differ in group
 * keys, in the variant numbers passed to LazyListBuilder and FlagContentLambda, and in the divider
 * call used by variant 0. Each pass walks groups, remembered slots and node calls in a fixed order
 * that must match the previous pass. The list builder is remembered and rebuilt only when its
 * compared inputs change. The button receives onDismiss and the inverse of isOpen.
 */
package app.ui.detail2



import node.NodeSetters
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.b_2
import common.FlagContentLambda
import focus.FocusRequester
import app.lambda.ColorKt
import lambdas.ComposableLambda2
import layout.Alignment2
import app.dispatch.Arrangement
import app.dispatch.CardScope
import app.ui.AppUiUtils
import androidx.compose.ui.Alignment
import modifier.ModifierFactory
import node.ComposeUiNode
import app.ui2.PainterFactory
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import theme.Dimens
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import ui.theme.ActionButtonKt
import ui.theme.ButtonDefaults2
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import e1.end
import e1.shouldExecute

/**
 * All inputs are read-only properties. New data reaches the UI only through a new instance, whose
 * items, details, isOpen and onItemSelected are compared below against the values stored by the
 * previous pass.
 */
class TeltaVanDialogContent(
    val title: String?,
    val items: List<*>,
    val details: Map<*, *>,
    val isOpen: Boolean,
    val onItemSelected: (Any?) -> Unit,
    val focusRequester: FocusRequester,
    val onDismiss: () -> Unit,
    val variant: Int
) : (CardScope, Composer, Int) -> Unit {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // The bare Modifier companion is the empty chain that every modifier below starts from.
        val emptyMod = Modifier
        when (variant) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // shouldExecute decides from bits of changed whether this body must run. When it
                // says no, skipToGroupEnd keeps the previous output and the method returns before
                // touching any slot.
                if (!composerImpl.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    composerImpl.skipToGroupEnd()
                    return
                }
                // A null or blank title renders nothing. The else branch still opens and closes
                // its own empty group, so the two outcomes occupy different groups and switching
                // between them swaps one group without shifting later slots.
                if (!title.isNullOrBlank()) {
                    composerImpl.startReplaceGroup(-1340341638)
                    // Only the title, a fixed color literal and the caption style from the current
                    // typography local are supplied. The other arguments are passed as null, false
                    // or zero.
                    Text.render(
                        title,
                        null,
                        ColorKt.color(4294948534L),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composerImpl.consume(TypographyLocal.local) as TextStyles).captionStyle,
                        composer,
                        384,
                        0,
                        65530
                    )
                    // Closes the group opened just above. Every startReplaceGroup here is paired
                    // with an end on the same branch.
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1340185646)
                    composerImpl.end(false)
                }
                val itemList = items
                val detailMap = details
                // Boolean or does not short-circuit, so every changed() call runs on each pass.
                // Each call reads and updates its own slot, and skipping one would shift the slots
                // read after it.
                val changedItems = composerImpl.changed(itemList) or composerImpl.changed(detailMap)
                val open = isOpen
                val changedOpen = changedItems or composerImpl.changedFlag(open)
                val onSelect = onItemSelected
                val invalid = changedOpen or composerImpl.changed(onSelect)
                var content = composerImpl.rememberedValue()
                // ComposerCompanion.Empty is the sentinel for a slot that has never been written,
                // which is the case on first composition.
                if (invalid || content === ComposerCompanion.Empty) {
                    // focusRequester is captured but not compared, so a new requester by itself
                    // keeps the remembered builder.
                    content = LazyListBuilder(itemList, detailMap, open, focusRequester, onSelect, 0)
                    composerImpl.updateRememberedValue(content)
                }
                // The remembered builder is the list content, so while its inputs are unchanged
                // the same instance is handed in on every pass. Entries are spaced by 10.
                AppUiUtils.lazyColumn(
                    b_2.i(
                        b_2.f(emptyMod, 1.0f),
                        0.0f,
                        300,
                        1
                    ),
                    null,
                    null,
                    Arrangement.spacedBy(10),
                    null,
                    null,
                    false,
                    null,
                    content as (Any?) -> Unit,
                    composer,
                    24582,
                    494
                )
                // Reading the colors through a composition local ties this body to theme changes.
                val theme = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                // Variant 0 uses fullDivider, which takes one more argument than the divider call
                // in the other variants.
                PainterFactory.fullDivider(
                    Dimens.instance.dividerThickness,
                    0,
                    1,
                    theme.dividerColor,
                    composer,
                    null
                )
                // From here a layout node is emitted by hand. Its modifier, top-start box measure
                // policy, key hash and locals are computed, then the node is started and each
                // value is pushed through its setter.
                val modifier = b_2.f(emptyMod, 1.0f)
                val measurePolicy = Alignment2.boxMeasurePolicy(Alignment.TopStart, false)
                val id = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, modifier)
                val nodeFactory = NodeSetters.factory
                // On first composition inserting is true and a fresh node comes from the factory;
                // later passes reuse the node already in place.
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // The setters run in this order on every pass, and the composite key hash is
                // applied as a separate node update right after the key hash is set.
                ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                ComposerKt.set(composer, id, NodeSetters.setKeyHash)
                ComposerKt.applyNodeUpdate(composer, ComposeUiNode.applyCompositeKeyHash)
                ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                val theme2 = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                val color = theme2.accentColor
                val contrastTextColor = theme2.contrastTextColor
                // The theme accent and contrast-text colors go in first, and the remaining four
                // colors are passed as 0L.
                val colors = ButtonDefaults2.colors(
                    color,
                    contrastTextColor,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    252
                )
                // FlagContentLambda receives the same isOpen flag as the button, and
                // rememberLambda wraps it under a fixed key that differs per variant.
                val buttonContent = FlagContentLambda(isOpen, 7)
                val buttonLabel = ComposableLambda2.rememberLambda(665685562, buttonContent, composer)
                // The third argument is !isOpen, so it flips whenever the open flag does.
                ActionButtonKt.actionButton(
                    onDismiss,
                    null,
                    !isOpen,
                    null,
                    null,
                    colors,
                    null,
                    null,
                    buttonLabel,
                    composer,
                    0,
                    384,
                    3958
                )
                // Closes the node begun by startNode. The button emitted between the two calls is
                // composed inside that node.
                composerImpl.end(true)
            }
            // Same sequence as variant 0 with its own group keys, builder variant 1, the plain
            // divider and FlagContentLambda variant 9.
            1 -> {
                val composerImpl = composer as ComposerImpl
                // A skipped pass returns before the title group, so none of the slots below are
                // read or written on that pass.
                if (!composerImpl.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    composerImpl.skipToGroupEnd()
                    return
                }
                // A title of "  " counts as blank and takes the empty-group branch, the same as
                // null.
                if (!title.isNullOrBlank()) {
                    composerImpl.startReplaceGroup(-1243430577)
                    Text.render(
                        title,
                        null,
                        ColorKt.color(4294948534L),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composerImpl.consume(TypographyLocal.local) as TextStyles).captionStyle,
                        composer,
                        384,
                        0,
                        65530
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1243274585)
                    composerImpl.end(false)
                }
                val itemList = items
                val detailMap = details
                // Items and details are combined first, then isOpen, then onItemSelected. This
                // order fixes which slot each value occupies and must not change between passes.
                val changedItems = composerImpl.changed(itemList) or composerImpl.changed(detailMap)
                val open = isOpen
                val changedOpen = changedItems or composerImpl.changedFlag(open)
                val onSelect = onItemSelected
                val invalid = changedOpen or composerImpl.changed(onSelect)
                var content = composerImpl.rememberedValue()
                if (invalid || content === ComposerCompanion.Empty) {
                    // The list, detail map and open flag go into the builder exactly as they were
                    // compared above, so the builder holds the checked values.
                    content = LazyListBuilder(itemList, detailMap, open, focusRequester, onSelect, 1)
                    composerImpl.updateRememberedValue(content)
                }
                AppUiUtils.lazyColumn(
                    b_2.i(
                        b_2.f(emptyMod, 1.0f),
                        0.0f,
                        300,
                        1
                    ),
                    null,
                    null,
                    Arrangement.spacedBy(10),
                    null,
                    null,
                    false,
                    null,
                    content as (Any?) -> Unit,
                    composer,
                    24582,
                    494
                )
                val theme = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                // Unlike fullDivider in variant 0, divider here gets only thickness, 0, color,
                // composer and null.
                PainterFactory.divider(
                    Dimens.instance.dividerThickness,
                    0,
                    theme.dividerColor,
                    composer,
                    null
                )
                val modifier = b_2.f(emptyMod, 1.0f)
                val measurePolicy = Alignment2.boxMeasurePolicy(Alignment.TopStart, false)
                // hashCode of an Int returns the value itself, so id equals the compound key hash
                // of this position.
                val id = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, modifier)
                val nodeFactory = NodeSetters.factory
                composerImpl.startNode()
                // Creating the node only while inserting keeps one node per position across passes
                // instead of adding another each time.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                ComposerKt.set(composer, id, NodeSetters.setKeyHash)
                ComposerKt.applyNodeUpdate(composer, ComposeUiNode.applyCompositeKeyHash)
                ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                val theme2 = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                val color = theme2.accentColor
                val contrastTextColor = theme2.contrastTextColor
                val colors = ButtonDefaults2.colors(
                    color,
                    contrastTextColor,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    252
                )
                val buttonContent = FlagContentLambda(isOpen, 9)
                // Its key differs from variant 0, and the label content is FlagContentLambda
                // variant 9.
                val buttonLabel = ComposableLambda2.rememberLambda(660069297, buttonContent, composer)
                ActionButtonKt.actionButton(
                    onDismiss,
                    null,
                    !isOpen,
                    null,
                    null,
                    colors,
                    null,
                    null,
                    buttonLabel,
                    composer,
                    0,
                    384,
                    3958
                )
                // Must pair with startNode above, just as in variant 0; an unmatched end would
                // corrupt the group structure for everything composed after this body.
                composerImpl.end(true)
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                // The skip check is identical in all three branches, so the variant never affects
                // whether a pass is skipped.
                if (!composerImpl.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    composerImpl.skipToGroupEnd()
                    return
                }
                if (!title.isNullOrBlank()) {
                    composerImpl.startReplaceGroup(-2091485083)
                    Text.render(
                        title,
                        null,
                        ColorKt.color(4294948534L),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composerImpl.consume(TypographyLocal.local) as TextStyles).captionStyle,
                        composer,
                        384,
                        0,
                        65530
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-2091329091)
                    composerImpl.end(false)
                }
                val itemList = items
                val detailMap = details
                // If only details changes between passes, changedItems is already true and the
                // builder is rebuilt even though items, isOpen and onItemSelected are equal.
                val changedItems = composerImpl.changed(itemList) or composerImpl.changed(detailMap)
                val open = isOpen
                val changedOpen = changedItems or composerImpl.changedFlag(open)
                val onSelect = onItemSelected
                val invalid = changedOpen or composerImpl.changed(onSelect)
                var content = composerImpl.rememberedValue()
                if (invalid || content === ComposerCompanion.Empty) {
                    // After updateRememberedValue, the next pass gets this instance back from
                    // rememberedValue until a compared input changes again.
                    content = LazyListBuilder(itemList, detailMap, open, focusRequester, onSelect, 2)
                    composerImpl.updateRememberedValue(content)
                }
                AppUiUtils.lazyColumn(
                    b_2.i(
                        b_2.f(emptyMod, 1.0f),
                        0.0f,
                        300,
                        1
                    ),
                    null,
                    null,
                    Arrangement.spacedBy(10),
                    null,
                    null,
                    false,
                    null,
                    content as (Any?) -> Unit,
                    composer,
                    24582,
                    494
                )
                val theme = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                // Same plain divider as variant 1, drawn with the theme divider color and the
                // shared divider thickness.
                PainterFactory.divider(
                    Dimens.instance.dividerThickness,
                    0,
                    theme.dividerColor,
                    composer,
                    null
                )
                val modifier = b_2.f(emptyMod, 1.0f)
                val measurePolicy = Alignment2.boxMeasurePolicy(Alignment.TopStart, false)
                // A fresh key hash is read for this node on every pass and pushed through its
                // setter below.
                val id = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, modifier)
                val nodeFactory = NodeSetters.factory
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                ComposerKt.set(composer, id, NodeSetters.setKeyHash)
                ComposerKt.applyNodeUpdate(composer, ComposeUiNode.applyCompositeKeyHash)
                ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                val theme2 = composerImpl.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                val color = theme2.accentColor
                val contrastTextColor = theme2.contrastTextColor
                val colors = ButtonDefaults2.colors(
                    color,
                    contrastTextColor,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    252
                )
                val buttonContent = FlagContentLambda(isOpen, 28)
                // This label key is the one negative key among the three rememberLambda calls.
                val buttonLabel = ComposableLambda2.rememberLambda(-733560741, buttonContent, composer)
                ActionButtonKt.actionButton(
                    onDismiss,
                    null,
                    !isOpen,
                    null,
                    null,
                    colors,
                    null,
                    null,
                    buttonLabel,
                    composer,
                    0,
                    384,
                    3958
                )
                // Closes the box node, which ends the card body for this variant.
                composerImpl.end(true)
            }
        }
    }
}
