/*
 * Lays out an expandable card's header as a padded column that holds the title, followed by a row
 * that places the subtitle and an expand or collapse icon at opposite ends. Both layout nodes are
 * built by hand on the composer. Each one is started, then created or reused, and then given its
 * measure policy, locals, key hash and modifier in that order; it is closed by a matching endGroup
 * at the end. The icon, its spoken description and its tint follow expanded and the Boolean held
 * in highlightColor. The two variant branches are the same apart from group keys and the icon's
 * modifier and call flags.
 */
package app.library


import ui.ModifierFactory
import androidx.compose.foundation.layout.b_2
import com.teltavan.tv.R
import icons.ExpandIcons
import layout.Arrangements
import layout.ColumnContentScope
import app.dispatch.ColumnKt
import layout.Paddings
import material.AppTypography
import material.IconViews
import material.Texts
import ui.theme.TypographyLocal
import node.NodeOps
import resources.StringResolver
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.MutableStateValue
import runtime.NodeUpdater
import runtime.StateValue
import theme.AppColors
import theme.CollapseIcons
import theme.ColorsLocal
import theme.Dimens
import androidx.compose.ui.Alignment
import ui.EmptyModifier
import uiutil.KeyHashes

/**
 * Content of an expandable card: the title above a row holding the subtitle and an
 * expand/collapse icon. With [variant] 0 the icon keeps its default size, otherwise it is sized to 20.
 */
class ExpandableCardContent(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val expanded: Boolean,
    @JvmField val highlightColor: MutableStateValue<Boolean>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The enclosing column calls this with its scope, the composer and the flags int; it returns
     * Unit after emitting or skipping the header.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val centerVertically = Alignment.CenterVertically
        val start = Alignment.Start
        val root = EmptyModifier.instance
        // highlightColor is read only through this StateValue view, at the point where the icon
        // tint is chosen.
        val highlight: StateValue<Boolean> = highlightColor
        val isExpanded = expanded
        when (variant) {
            0 -> {
                p1 as ColumnContentScope
                val composer = p2 as ComposeContext
                val flags = p3 as Int
                // changed is true unless the masked bits equal 16. For example, flags 16 gives
                // false, while flags 0 gives 0 and so true.
                val changed = (flags and 0x11) != 16
                val impl = composer as ComposeContextImpl
                val applier = impl.applier
                // If shouldRun returns false, the else branch skips the whole group and keeps the
                // previous output.
                if (impl.shouldRun(flags and 1, changed)) {
                    // The column's modifier is padded by 14 and 10 around the result of b_2.f.
                    val outerModifier = Paddings.paddingSymmetric(b_2.f(root, 1.0f), 14, 10)
                    val top = Arrangements.top
                    // Children are stacked against the start edge with the theme item spacing
                    // between them.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangements.spacedBy(Dimens.current.itemSpacing), start, composer, 0
                    )
                    // The key hash, the current locals and the materialized modifier are all
                    // gathered before the node is started, and they are applied to it right after.
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, outerModifier)
                    val factory = NodeOps.create
                    // A new node is created only while the composer is inserting; on later passes
                    // the existing node is reused. The setters below run in both cases.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The setters run after the node is started and before any child is emitted,
                    // so the title and the row below attach to a column that is already set up.
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    NodeUpdater.set(composer, keyHash, setKeyHash)
                    // Once the key hash has been stored, keyHashApplier is applied to the node in
                    // a separate step.
                    val keyHashApplier = NodeOps.keyHashApplier
                    NodeUpdater.apply(composer, keyHashApplier)
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val typographyLocal = TypographyLocal.local
                    val titleStyle = (impl.consume(typographyLocal) as AppTypography).titleText
                    val colorsLocal = ColorsLocal.local
                    val titleColor = (impl.consume(colorsLocal) as AppColors).titleColor
                    val titleText = this.title
                    // The title is the column's first child and uses the theme title text style
                    // and title color.
                    Texts.label(titleText, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val rowModifier = b_2.f(root, 1.0f)
                    // The row spaces its children between its two ends and centers them
                    // vertically.
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocals = impl.currentLocals()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    // The row node follows the same create-or-reuse steps as the column and is
                    // nested inside it.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    // For the row, KeyHashes.update takes both the key-hash setter and
                    // keyHashApplier in one call, where the column used a separate set and apply.
                    KeyHashes.update(rowKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val subtitleStyle = (impl.consume(typographyLocal) as AppTypography).bodyText
                    val subtitleColor = (impl.consume(colorsLocal) as AppColors).secondaryText
                    // The subtitle uses the body text style in the secondary color.
                    Texts.label(this.subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 3120,
                        55290)
                    // When expanded, the collapse icon is picked; when collapsed, the expand icon
                    // is picked.
                    val icon = if (isExpanded) CollapseIcons.collapse() else ExpandIcons.expand()
                    val description: String
                    // Both branches open a group with a distinct key and share the single endGroup
                    // after the if, so exactly one group is closed. The description is the
                    // collapse or expand string, formatted with the title as its only argument.
                    if (isExpanded) {
                        impl.startGroup(1990604984)
                        description = StringResolver.resolve(R.string.cd_collapse, arrayOf<Any?>(titleText), composer)
                    } else {
                        impl.startGroup(1990606550)
                        description = StringResolver.resolve(R.string.cd_expand, arrayOf<Any?>(titleText), composer)
                    }
                    impl.endGroup(false)
                    val tint: Long
                    // A true highlight value gives the accent tint and false gives the muted icon
                    // color. Again, each branch opens one group that is closed after the if.
                    if (highlight.value) {
                        impl.startGroup(1990610102)
                        tint = (impl.consume(colorsLocal) as AppColors).accent
                    } else {
                        impl.startGroup(1990611322)
                        tint = (impl.consume(colorsLocal) as AppColors).iconMuted
                    }
                    impl.endGroup(false)
                    IconViews.icon(icon, description, null, tint, composer, 0, 4)
                    // The first endGroup closes the row node and the second closes the column
                    // node, matching the two startNode calls in reverse order.
                    impl.endGroup(true)
                    impl.endGroup(true)
                } else {
                    impl.skipGroup()
                }
                return Unit
            }
            else -> {
                // This branch takes the same steps as the variant 0 branch, with its own group
                // keys.
                p1 as ColumnContentScope
                val composer = p2 as ComposeContext
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                val applier = impl.applier
                // When shouldRun returns false, the else branch skips the group and keeps the
                // earlier output.
                if (impl.shouldRun(skipFlag, changed)) {
                    val outerModifier = Paddings.paddingSymmetric(b_2.f(root, 1.0f), 14, 10)
                    val top = Arrangements.top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangements.spacedBy(Dimens.current.itemSpacing), start, composer, 0
                    )
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, outerModifier)
                    val factory = NodeOps.create
                    impl.startNode()
                    // As above, the node is created only while inserting and reused otherwise.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    NodeUpdater.set(composer, keyHash, setKeyHash)
                    val keyHashApplier = NodeOps.keyHashApplier
                    NodeUpdater.apply(composer, keyHashApplier)
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val typographyLocal = TypographyLocal.local
                    val titleStyle = (impl.consume(typographyLocal) as AppTypography).titleText
                    val colorsLocal = ColorsLocal.local
                    val titleColor = (impl.consume(colorsLocal) as AppColors).titleColor
                    val titleText = this.title
                    Texts.label(titleText, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val rowModifier = b_2.f(root, 1.0f)
                    val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocals = impl.currentLocals()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    // The row's key hash is stored and applied in one call, just as in the first
                    // branch.
                    KeyHashes.update(rowKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    val subtitleStyle = (impl.consume(typographyLocal) as AppTypography).bodyText
                    val subtitleColor = (impl.consume(colorsLocal) as AppColors).secondaryText
                    Texts.label(this.subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 3120,
                        55290)
                    val icon = if (isExpanded) CollapseIcons.collapse() else ExpandIcons.expand()
                    val description: String
                    if (isExpanded) {
                        // This branch uses its own group keys for the description choice, and the
                        // groups are again closed by the shared endGroup after the if.
                        impl.startGroup(874242128)
                        description = StringResolver.resolve(R.string.cd_collapse, arrayOf<Any?>(titleText), composer)
                    } else {
                        impl.startGroup(874243694)
                        description = StringResolver.resolve(R.string.cd_expand, arrayOf<Any?>(titleText), composer)
                    }
                    impl.endGroup(false)
                    // This branch passes a modifier built by b_2.n with 20 to the icon, where the
                    // first branch passes null.
                    val iconModifier = b_2.n(root, 20)
                    val tint: Long
                    // The tint follows the same choice as in the first branch: accent when
                    // highlighted, muted otherwise.
                    if (highlight.value) {
                        impl.startGroup(874249070)
                        tint = (impl.consume(colorsLocal) as AppColors).accent
                    } else {
                        impl.startGroup(874250290)
                        tint = (impl.consume(colorsLocal) as AppColors).iconMuted
                    }
                    impl.endGroup(false)
                    // The icon receives the chosen image, description, modifier and tint.
                    IconViews.icon(icon, description, iconModifier, tint, composer, 384, 0)
                    // These close the row and then the column, in reverse order of the startNode
                    // calls.
                    impl.endGroup(true)
                    impl.endGroup(true)
                } else {
                    impl.skipGroup()
                }
                return Unit
            }
        }
    }
}
