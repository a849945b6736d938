/*
 * Draws one portal card row from four fixed inputs: a circular status badge, a weighted column
 * with the title line and account details, and an optional selection mark at the end. Every layout
 * node follows the same sequence: read its measure policy, key hash, current locals and
 * materialized modifier, then start a reusable node, create or reuse it, and write those values
 * into it. Where both flags pick a color or icon, selected outranks favorite. Each node start is
 * closed by end(true) and each replace group by end(false), so the nesting must stay balanced when
 * branches are edited.
 */
package app.ui5


import ui.ModifierFactory
import androidx.compose.foundation.layout.FillElement
import checks.InlineChecks
import composeutil.NodeHelpers
import draw.ClipModifiers
import fonts.TextWeight
import foundation.BackgroundModifiers
import app.lambda.Color2
import graphics.Colors
import androidx.compose.ui.unit.sp
import iconpack.DefaultIcons
import icons.PortalIcons
import iptv.VerifiedPortal
import layout.Arrangements
import layout.BoxContentScope
import layout.BoxLayout
import app.dispatch.ColumnKt
import layout.LayoutModifiers

import layout.WeightElement
import nodes.NodeOps
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.NodeUpdater
import shapes.CornerShapes
import strings.Strings
import text.Concat
import uikit.Alignment2
import uikit.ModifierRoot
import widgets.IconComponents
import widgets.TextComponents

/**
 * Surface content of a portal card: a status badge, the title row with an optional
 * favorite label, the details line and, when actions are shown, a selection mark.
 */
class PortalCardContent(
    @JvmField val isSelected: Boolean,
    @JvmField val isFavorite: Boolean,
    @JvmField val showActions: Boolean,
    @JvmField val portal: VerifiedPortal
) : Function3<BoxContentScope, ComposeContext?, Int, Unit> {

    override fun invoke(surfaceScope: BoxContentScope, composer: ComposeContext?, changed: Int) {
        val composerImpl = composer as ComposeContextImpl
        // shouldExecute gets bit 0 of changed and whether bits 0 and 4 differ from the pattern 16.
        // When it returns false the whole card is skipped through skipToGroupEnd.
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.b_2.c
            val standardSize = 16f
            // The outer row modifier adds symmetric padding of 16f and 0f to the b_2.c element,
            // and its children run from the start, centered vertically.
            val rowModifier = LayoutModifiers.paddingSymmetric(fillMaxWidth, standardSize, 0.0f, 2)
            val startArrangement = Arrangements.start
            val centerVertically = Alignment2.centerVertically
            val rowPolicy = ColumnKt.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
            // These four values are read before startReusableNode and written into the node only
            // after it has been created or reused.
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentLocals()
            val rowMaterialized = ModifierFactory.materialize(composerImpl, rowModifier)
            val nodeFactory = NodeOps.nodeFactory
            // Each layout node is either created fresh or reused from the previous composition.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            // The setters run in a fixed order: measure policy, locals, key hash, the key-hash
            // apply step, and finally the modifier.
            NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = NodeOps.setLocals
            NodeUpdater.set(composerImpl, rowLocals, setLocals)
            val setKeyHash = NodeOps.setKeyHash
            NodeUpdater.set(composerImpl, rowKeyHash, setKeyHash)
            val applyKeyHash = NodeOps.applyKeyHash
            // update runs applyKeyHash after the hash is stored. Later nodes do the set and the
            // apply together through NodeHelpers.setKeyHash.
            NodeUpdater.update(composerImpl, applyKeyHash)
            val setModifier = NodeOps.setModifier
            NodeUpdater.set(composerImpl, rowMaterialized, setModifier)

            val emptyModifier = ModifierRoot.instance
            val badgeSize = androidx.compose.foundation.layout.b_2.n(emptyModifier, 38f)
            val circle = CornerShapes.circle
            val clippedBadge = ClipModifiers.clip(badgeSize, circle)
            val selected = isSelected
            val favorite = isFavorite
            // Background color goes by priority: selected, then favorite, then the default. A card
            // that is both selected and favorite gets the selected color.
            val badgeColor = if (selected) Colors.fromLong(4281908728L) else if (favorite) Colors.fromInt(871734795) else Colors.fromInt(574143992)
            val rectangle = Colors.rectangle
            // The clip to the circle comes before the background, so the fill is bounded by the
            // circle even though background is given the rectangle shape.
            val badgeModifier = BackgroundModifiers.background(clippedBadge, badgeColor, rectangle)
            val center = Alignment2.center
            val badgePolicy = BoxLayout.boxMeasurePolicy(center, false)
            val badgeKeyHash = composerImpl.compoundKeyHash.hashCode()
            val badgeLocals = composerImpl.currentLocals()
            val badgeMaterialized = ModifierFactory.materialize(composerImpl, badgeModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, badgePolicy, setMeasurePolicy)
            NodeUpdater.set(composerImpl, badgeLocals, setLocals)
            NodeHelpers.setKeyHash(badgeKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            NodeUpdater.set(composerImpl, badgeMaterialized, setModifier)
            // Icon and tint follow the same selected-then-favorite order. A favorite-only card
            // gets PortalIcons.favorite(), tinted with the same value as the FAVORITE label text.
            val badgeIcon = if (selected) PortalIcons.selected() else if (favorite) PortalIcons.favorite() else DefaultIcons.portal()
            val badgeTint = if (selected) Color2.selectedTint else if (favorite) Colors.fromLong(4294688548L) else Colors.fromLong(4281908728L)
            // A null content description leaves the badge icon without a spoken label for
            // accessibility services.
            IconComponents.icon(badgeIcon, null, androidx.compose.foundation.layout.b_2.n(emptyModifier, 20f), badgeTint, composerImpl, 432, 0)
            // This closes the badge node; the spacer that follows sits between the badge and the
            // column in the outer row.
            composerImpl.end(true)
            LayoutModifiers.spacer(composerImpl, androidx.compose.foundation.layout.b_2.r(emptyModifier, 14f))

            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The column is laid out with a weight of 1.0f, capped at Float.MAX_VALUE, and true as
            // the second WeightElement argument.
            val weight = WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            // The column stacks the title row, a spacer and the details text from the top, aligned
            // to the start.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignment2.start, composerImpl, 0)
            val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
            val columnLocals = composerImpl.currentLocals()
            val columnMaterialized = ModifierFactory.materialize(composerImpl, weight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composerImpl, columnLocals, setLocals)
            // From here on, the key hash is set and applied in one helper call instead of separate
            // set and update calls.
            NodeHelpers.setKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            NodeUpdater.set(composerImpl, columnMaterialized, setModifier)

            val titleRowPolicy = ColumnKt.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
            val titleRowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val titleRowLocals = composerImpl.currentLocals()
            val titleRowMaterialized = ModifierFactory.materialize(composerImpl, emptyModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, titleRowPolicy, setMeasurePolicy)
            NodeUpdater.set(composerImpl, titleRowLocals, setLocals)
            NodeHelpers.setKeyHash(titleRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            NodeUpdater.set(composerImpl, titleRowMaterialized, setModifier)
            val portal = this.portal
            // The title comes straight from portal.title, with no fallback when it is empty.
            val title = portal.title
            val titleColor = Color2.primaryText
            val titleSize = 15.sp
            val bold = TextWeight.bold
            TextComponents.text(title, null, titleColor, titleSize, bold, 0L, 0L, 2, false, 1, 0, null, composerImpl, 1597824, 24960, 241578)
            if (favorite) {
                // The two branches open replace groups with different keys, so when isFavorite
                // flips, the composer replaces the group's content instead of matching old slots
                // to new ones. The empty group in the else branch keeps the group sequence the
                // same.
                composerImpl.startReplaceGroup(-1119943382)
                val labelSpacing = 6f
                LayoutModifiers.spacer(composerImpl, androidx.compose.foundation.layout.b_2.r(emptyModifier, labelSpacing))
                // The label background is clipped to 4f rounded corners, uses the same color value
                // as the favorite badge background, and takes 6f horizontal padding.
                val labelModifier = LayoutModifiers.paddingHorizontal(
                    BackgroundModifiers.background(ClipModifiers.clip(emptyModifier, CornerShapes.rounded(4f)), Colors.fromInt(871734795), rectangle),
                    labelSpacing,
                    2
                )
                val labelPolicy = BoxLayout.boxMeasurePolicy(Alignment2.topStart, false)
                val labelKeyHash = composerImpl.compoundKeyHash.hashCode()
                val labelLocals = composerImpl.currentLocals()
                val labelMaterialized = ModifierFactory.materialize(composerImpl, labelModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, labelPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, labelLocals, setLocals)
                NodeHelpers.setKeyHash(labelKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
                NodeUpdater.set(composerImpl, labelMaterialized, setModifier)
                TextComponents.text("FAVORITE", null, Colors.fromLong(4294688548L), 10.sp, bold, 0L, 0L, 0, false, 0, 0, null, composerImpl,
                    1597830, 0, 262058)
                // end(true) closes the label node and end(false) closes this branch's replace
                // group.
                composerImpl.end(true)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1119206295)
                composerImpl.end(false)
            }
            // This closes the title row and returns to the column.
            composerImpl.end(true)
            LayoutModifiers.spacer(composerImpl, androidx.compose.foundation.layout.b_2.h(emptyModifier, 2f))
            val account = portal.account
            val server = account.server
            val username = account.username
            val expiry = portal.expiry
            val connections = portal.connections
            // The details line is built from server, username, expiry and connections, with the
            // literal labels " • User: ", " • Expiry: " and " • Cons: " placed between them.
            TextComponents.text(Concat.join3(Strings.join5(server, " \u2022 User: ", username, " \u2022 Expiry: ", expiry), " \u2022 Cons: ", connections), null,
                Colors.fromLong(2298478591L), 12.sp, null, 0L, 0L, 2, false, 1, 0, null, composerImpl, 24960, 24960, 241642)
            // This closes the weighted column.
            composerImpl.end(true)

            // The mark exists only when showActions is true. Its circle uses the badge's selected
            // color when selected and another value otherwise.
            if (showActions) {
                composerImpl.startReplaceGroup(-112749832)
                val markModifier = BackgroundModifiers.background(
                    ClipModifiers.clip(androidx.compose.foundation.layout.b_2.n(emptyModifier, 26f), circle),
                    if (selected) Colors.fromLong(4281908728L) else Colors.fromInt(872415231),
                    rectangle
                )
                val markPolicy = BoxLayout.boxMeasurePolicy(center, false)
                val markKeyHash = composerImpl.compoundKeyHash.hashCode()
                val markLocals = composerImpl.currentLocals()
                val markMaterialized = ModifierFactory.materialize(composerImpl, markModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, markPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, markLocals, setLocals)
                NodeHelpers.setKeyHash(markKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
                NodeUpdater.set(composerImpl, markMaterialized, setModifier)
                // Inside the mark the icon appears only when selected, so an unselected card with
                // actions shows the circle with no icon.
                if (selected) {
                    composerImpl.startReplaceGroup(1660733079)
                    val markIcon = PortalIcons.selected()
                    val markTint = Color2.selectedTint
                    // Unlike the badge icon, this one carries the "Selected" description for
                    // accessibility.
                    IconComponents.icon(markIcon, "Selected", androidx.compose.foundation.layout.b_2.n(emptyModifier, standardSize), markTint, composerImpl, 3504, 0)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1661028912)
                    composerImpl.end(false)
                }
                // end(true) closes the mark node and end(false) its replace group.
                composerImpl.end(true)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-112020433)
                composerImpl.end(false)
            }
            // This closes the outer row opened at the top of the body.
            composerImpl.end(true)
        } else {
            // When skipped, nothing in the card is recomposed and the previous nodes stay in
            // place.
            composerImpl.skipToGroupEnd()
        }
    }
}
