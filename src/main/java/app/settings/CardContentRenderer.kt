/*
 * Lays out a selectable settings card as a full-width row. The row's first child is a column of
 * title and caption text, followed by a trailing check icon only when selected. Each layout node
 * is emitted by hand in the same order: start the node, create it on first insertion or reuse it
 * afterwards, then apply measure policy, composition locals, key hash, ref and modifier. Nodes and
 * groups close in reverse order of opening, so the column ends before the row. The alpha value is
 * applied to the title, caption and icon colours, while selected picks the title colour and shows
 * the icon.
 */
package app.settings


import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.dispatch.Arrangement
import app.dispatch.CardScope
import app.dispatch.ColumnKt
import app.dispatch.PaddingModifiers

import app.dispatch.WeightModifier
import app.lambda.Color2
import app.state.Composer
import app.state.ComposerImpl
import app.state.NodeUpdater
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import androidx.compose.ui.Alignment
import app.ui.modifier.ModifierFactory
import app.ui.node.ComposeUiNode
import app.ui.node.Preconditions
import app.ui.status.getCheckIcon
import keyscroll.StringResources
import app.util3.MiscHelpers
import ui.theme.AnimatedIconBox
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import com.teltavan.tv.R
import e1.shouldExecute

// Card content: a row holding a title/caption column and, when selected, a check icon.
class CardContentRenderer(val selected: Boolean, val alpha: Float, val title: String, val caption: String) : Function3<CardScope, Composer, Int, Unit> {
    override fun invoke(scope: CardScope, composer: Composer, changed: Int) {
        // Masking with 17 keeps bits 0 and 4, and the second argument is false only when the
        // result is exactly 16: changed=16 gives false, while changed=17 or 0 gives true.
        val skip = changed and 17
        if ((composer as ComposerImpl).shouldExecute(changed and 1, skip != 16)) {
            val spacing = ThemeTokens.theme
            val rowModifier = PaddingModifiers.padding(Modifier.fillMaxWidth(1.0f), 14, spacing.md)
            val rowPolicy = ColumnKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifierMaterialized = ModifierFactory.materialize(composer, rowModifier)
            val constructor = ComposeUiNode.Companion.constructor
            val setMeasurePolicy = ComposeUiNode.Companion.setMeasurePolicy
            val setCompositionLocalMap = ComposeUiNode.Companion.setCompositionLocalMap
            val setCompositeKeyHashCode = ComposeUiNode.Companion.setCompositeKeyHashCode
            val reference = ComposeUiNode.Companion.applyRef
            val setModifier = ComposeUiNode.Companion.setModifier
            // A fresh node is created while the composer is inserting and reused on recomposition,
            // so the property setters below must come after startNode.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Each value is handed to NodeUpdater.set together with its setter, targeting the node
            // just started.
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, currentCompositionLocalMap, setCompositionLocalMap)
            NodeUpdater.set(composer, compositeKeyHashCode, setCompositeKeyHashCode)
            NodeUpdater.applyRef(composer, reference)
            NodeUpdater.set(composer, modifierMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The column's modifier is a weight of 1.0, capped at Float.MAX_VALUE, with the fill
            // flag true; it is materialized below like the row's modifier.
            val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = ColumnKt.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = composer.compositeKeyHashCode.hashCode()
            val map = composer.getCurrentCompositionLocalMap()
            val modifierMaterialized2 = ModifierFactory.materialize(composer, weightModifier)
            val constructor2 = ComposeUiNode.Companion.constructor
            val setMeasurePolicy2 = ComposeUiNode.Companion.setMeasurePolicy
            val setCompositionLocalMap2 = ComposeUiNode.Companion.setCompositionLocalMap
            val setCompositeKeyHashCode2 = ComposeUiNode.Companion.setCompositeKeyHashCode
            val setRef = ComposeUiNode.Companion.applyRef
            val setModifier2 = ComposeUiNode.Companion.setModifier
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy2)
            NodeUpdater.set(composer, map, setCompositionLocalMap2)
            // Key hash and ref are applied here through one helper, where the row used two
            // separate NodeUpdater calls.
            MiscHelpers.applyNodeAndModifier(hash, composer, setCompositeKeyHashCode2, composer, setRef)
            NodeUpdater.set(composer, modifierMaterialized2, setModifier2)
            val titleStyle = (composer.consume(TypographyLocal.styles) as TextStyles).titleStyle
            val titleColor: Long
            // Each branch opens a replaceable group with its own key, so toggling selected swaps
            // groups, and the single endGroup below closes whichever one was opened.
            if (selected) {
                composer.startReplaceableGroup(-1506573655)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).background
            } else {
                composer.startReplaceableGroup(-1506572499)
                titleColor = (composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).muted
            }
            composer.endGroup(false)
            // The title colour chosen above is combined with this renderer's alpha through
            // Color2.withAlpha.
            Text(
                title,
                null,
                Color2.withAlpha(titleColor, alpha),
                0L,
                null,
                null,
                0L,
                null,
                0L,
                1,
                false,
                2,
                0,
                null,
                titleStyle,
                composer,
                0,
                3120,
                55290
            )
            // A vertical gap of spacing.xxs separates title from caption.
            PaddingModifiers.spacer(composer, Modifier.height(spacing.xxs))
            val captionStyle = (composer.consume(TypographyLocal.styles) as TextStyles).captionStyle
            // Caption colour ignores selected and always uses textSecondary with the same alpha.
            val captionColor = Color.withAlpha((composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).textSecondary, alpha)
            Text(
                caption,
                null,
                captionColor,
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
                captionStyle,
                composer,
                0,
                0,
                65530
            )
            // Closes the column node, whose children are the two texts and the spacer; the row
            // stays open for the optional icon.
            composer.endGroup(true)
            // The icon branch adds a spacing.lg gap, then a spacing.xl check icon tinted with the
            // background colour and alpha, and described by R.string.cd_selected for
            // accessibility.
            if (selected) {
                composer.startReplaceableGroup(-1062551200)
                PaddingModifiers.spacer(composer, Modifier.width(spacing.lg))
                val icon = getCheckIcon()
                val contentDescription = StringResources.stringResource(R.string.cd_selected, composer)
                val tint = Color.withAlpha((composer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).background, alpha)
                AnimatedIconBox(
                    icon,
                    contentDescription,
                    Modifier.size(spacing.xl),
                    tint,
                    composer,
                    0,
                    0
                )
                composer.endGroup(false)
            } else {
                // An empty group with its own key keeps the group structure consistent when
                // selected is false.
                composer.startReplaceableGroup(-1062141814)
                composer.endGroup(false)
            }
            // Closes the row node opened first.
            composer.endGroup(true)
        } else {
            // When skipping, the composer jumps past this group and keeps the previously emitted
            // content.
            composer.skipToGroupEnd()
        }
    }
}
