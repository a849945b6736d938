/*
 * Renders the inside of a poster card as a composable lambda chosen by variant. Every branch first
 * checks the changed bitmask to decide between composing and skipping the group. When composing,
 * it emits one box node whose modifier combines a FillElement, a clip to cardShape and the POSTERS
 * card-depth effect built from style. The box is laid out with a centered box measure policy. The
 * node is created on first insertion or reused afterwards, and its measure policy, composition
 * locals, key hash and modifier are written through Updater before any child is emitted. Variant 2
 * nests a row node inside the box and closes both node groups in order.
 */
package app.ui3




import ui.ModifierFactory
import node.NodeSetters
import keyscroll.StringResources
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import app.ui8.CardDepthUtils
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import draw.ClipModifiers
import helpers.ComposeHelpers
import icons.IconVectors
import layout.Arrangements
import layout.BoxPolicies
import app.dispatch.CardScope
import layout.RowColumnMeasurePolicy
import app.dispatch.ColumnKt
import layout.Spacers
import material.Icons
import material.Texts
import androidx.compose.material3.Typography
import material.TypographyLocals
import androidx.compose.ui.layout.MeasurePolicy
import node.ComposeNodeCompanion
import node.ComposeNodeFactory
import node.NodeApplier
import node.NodeRefSetter
import node.NodeValueSetter
import placeholder.CardPlaceholders
import app.state.Composer

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import runtime.Updater
import shape.CornerShape
import style.TextAlignment
import app.text.range.TextStyle
import theme.SpacingDefaults
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import theme.ThemeLocals
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import vector.ImageVector
import e1.end

/**
 * Poster card bodies. Variants 0, 1 and the default fill the clipped card box with
 * [CardPlaceholders.placeholder]; variant 2 shows a centered "see all" icon and label.
 */
class PosterCardContent(
    @JvmField val cardShape: CornerShape,
    @JvmField val style: CardDepthStyle,
    @JvmField val variant: Int,
) : (CardScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: CardScope,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // shouldRender is false only when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 16 gives 16, so shouldRender is false, while 17 or 0 give
                // true. The low bit and this flag both go to shouldExecute, which picks composing
                // or skipToGroupEnd.
                val shouldRender = (changed and 0x11) != 16
                // The node-level calls below need ComposerImpl, so any other Composer
                // implementation fails this cast with ClassCastException.
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
                    val fill: FillElement = SizeKt.c
                    val shape = cardShape
                    val clipped: Modifier = ClipModifiers.clip(fill, shape)
                    val surface = CardDepthSurface.POSTERS
                    // Only in variant 0 is the depth modifier built on a bare Modifier and
                    // appended after the clip with then. The other branches pass the clipped
                    // modifier into cardDepthModifier.
                    val boxModifier: Modifier = clipped.then(
                        CardDepthUtils.cardDepthModifier(Modifier, shape, surface, style, 0.0f)
                    )
                    // Children of the box are centered within it.
                    val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                    // Key hash and local map are captured before startReusableNode and written
                    // onto the node once it exists.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                    val materialized: Modifier = ModifierFactory.materialize(composer, boxModifier)
                    val nodeFactory: ComposeNodeFactory = NodeSetters.factory
                    // Opens a reusable node group. While inserting, a new node is created from the
                    // factory; otherwise the existing node is reused, so the Updater writes below
                    // always target that node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The write order is measure policy, locals, key hash, the key-hash reconcile,
                    // then the modifier. Every branch uses this same order.
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeNodeCompanion.ensureKeyHash)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    // The placeholder, called with null and 0L as its first two arguments, is the
                    // box's only child.
                    CardPlaceholders.placeholder(null, 0L, composer, 0, 3)
                    // Closes the node group opened by startReusableNode. Each start must be
                    // matched by exactly one end(true), or the group structure is left unbalanced.
                    composerImpl.end(true)
                } else {
                    // When skipping, the group keeps its previous content and nothing is emitted
                    // again.
                    composerImpl.skipToGroupEnd()
                }
            }

            // Same body as variant 0, except that cardDepthModifier wraps the clipped fill
            // modifier directly.
            1 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                // The same changed-bit test as variant 0 gates the whole body.
                if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
                    val fill: FillElement = SizeKt.c
                    val shape = cardShape
                    val boxModifier: Modifier = CardDepthUtils.cardDepthModifier(
                        ClipModifiers.clip(fill, shape),
                        shape,
                        CardDepthSurface.POSTERS,
                        style,
                        0.0f,
                    )
                    val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                    val materialized: Modifier = ModifierFactory.materialize(composer, boxModifier)
                    val nodeFactory: ComposeNodeFactory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeNodeCompanion.ensureKeyHash)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    CardPlaceholders.placeholder(null, 0L, composer, 0, 3)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            // Draws the same clipped depth box as variant 1, but its child is a horizontal row of
            // icon, spacer and label instead of a placeholder.
            2 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                val applier: NodeApplier = composerImpl.applier
                if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
                    val fill: FillElement = SizeKt.c
                    val shape = cardShape
                    val boxModifier: Modifier = CardDepthUtils.cardDepthModifier(
                        ClipModifiers.clip(fill, shape),
                        shape,
                        CardDepthSurface.POSTERS,
                        style,
                        0.0f,
                    )
                    val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                    val materialized: Modifier = ModifierFactory.materialize(composer, boxModifier)
                    val nodeFactory: ComposeNodeFactory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The four setters are kept in locals because the nested row node below is
                    // written with the same setters.
                    val setMeasurePolicy: NodeValueSetter = NodeSetters.setMeasurePolicy
                    Updater.set(composer, measurePolicy, setMeasurePolicy)
                    val setCompositionLocals: NodeValueSetter = NodeSetters.setLocalMap
                    Updater.set(composer, localMap, setCompositionLocals)
                    val setCompositeKeyHash: NodeValueSetter = NodeSetters.setKeyHash
                    Updater.set(composer, keyHash, setCompositeKeyHash)
                    val ensureKeyHash: NodeRefSetter = ComposeNodeCompanion.ensureKeyHash
                    Updater.reconcile(composer, ensureKeyHash)
                    val setModifier: NodeValueSetter = NodeSetters.setModifier
                    Updater.set(composer, materialized, setModifier)

                    // Centered row: icon, spacer, label
                    val rowPolicy: RowColumnMeasurePolicy = ColumnKt.rowMeasurePolicy(
                        Arrangements.center,
                        Alignment.CenterVertically,
                        composer,
                        54,
                    )
                    // The row's key hash and local map are read again after the box node is
                    // opened, not reused from the box.
                    val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val rowLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                    val emptyModifier = Modifier
                    // The row gets only the empty Modifier, so its size follows its children
                    // inside the centered box.
                    val rowModifier: Modifier = ModifierFactory.materialize(composer, emptyModifier)
                    // Same create-or-reuse choice for the row node, using the box's node factory.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, rowPolicy, setMeasurePolicy)
                    Updater.set(composer, rowLocalMap, setCompositionLocals)
                    // One helper call writes the row's key hash and applies ensureKeyHash, in
                    // place of the separate set and reconcile calls used for the box.
                    ComposeHelpers.updateKeyHash(rowKeyHash, composer, setCompositeKeyHash, composer, ensureKeyHash)
                    Updater.set(composer, rowModifier, setModifier)
                    val icon: ImageVector = IconVectors.seeAllIcon()
                    // The string lookup runs inside its own replace group, closed with end(false)
                    // because it emits no node.
                    composerImpl.startReplaceGroup(-749489963)
                    // Icon description and visible label both come from R.string.action_see_all,
                    // so the description matches the text.
                    val iconDescription = StringResources.stringResource(R.string.action_see_all, composer)
                    composerImpl.end(false)
                    val spacing: SpacingTokens = SpacingDefaults.tokens
                    // Icon size and the spacer below both read from the same SpacingDefaults
                    // tokens.
                    val iconModifier: Modifier = SizeKt.n(emptyModifier, spacing.iconSize)
                    val colorsLocal: CompositionLocal = ThemeLocals.localColors
                    val themeComposer = composer as ComposerImpl
                    // The icon tint is contentColor from the theme colors local. The cast throws
                    // if that local holds anything other than ThemeColors.
                    Icons.icon(
                        icon,
                        iconDescription,
                        iconModifier,
                        (themeComposer.consume(colorsLocal) as ThemeColors).contentColor,
                        composer,
                        0,
                        0,
                    )
                    // The spacer, sized from spacerWidth, separates icon and label.
                    Spacers.spacer(composer, SizeKt.h(emptyModifier, spacing.spacerWidth))
                    composerImpl.startReplaceGroup(-749478475)
                    val label = StringResources.stringResource(R.string.action_see_all, composer)
                    composerImpl.end(false)
                    // The label style is the typography local's labelStyle, and the text color is
                    // read from the colors local again, matching the icon tint.
                    val labelStyle: TextStyle =
                        (themeComposer.consume(TypographyLocals.localTypography) as Typography).labelStyle
                    Texts.text(
                        label, null, (themeComposer.consume(colorsLocal) as ThemeColors).contentColor, 0L, null, null,
                        0L, TextAlignment(3), 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65018,
                    )
                    // Two node ends are needed: the first closes the row, the second closes the
                    // box. Dropping or reordering one leaves the groups unbalanced.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    // Skipping covers both the box and the nested row, since they are emitted
                    // inside this one group.
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // Any variant other than 0, 1 and 2 renders exactly like variant 1.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
                    val fill: FillElement = SizeKt.c
                    val shape = cardShape
                    val boxModifier: Modifier = CardDepthUtils.cardDepthModifier(
                        ClipModifiers.clip(fill, shape),
                        shape,
                        CardDepthSurface.POSTERS,
                        style,
                        0.0f,
                    )
                    val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
                    val materialized: Modifier = ModifierFactory.materialize(composer, boxModifier)
                    val nodeFactory: ComposeNodeFactory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.set(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.reconcile(composer, ComposeNodeCompanion.ensureKeyHash)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    CardPlaceholders.placeholder(null, 0L, composer, 0, 3)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
