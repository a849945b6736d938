/*
 * Composable content for buttons and a card, chosen by variant. Each invoke receives a scope, a
 * Composer and an Int of change flags. Every branch first asks the composer whether to run and
 * otherwise skips to the group end, so content is emitted again only when its inputs changed or a
 * run is forced. Variants 0 and 3 show amount as a signed label. Variants 1 and 2 show a Prev
 * label that is dimmed unless amount is positive. All other variants build a full-width padded
 * column holding a subtitle-delay label and a timing label laid out left to right.
 */
package app.anime.ui



import node.NodeSetters
import androidx.compose.ui.Modifier
import app.dispatch.ButtonScope
import app.dispatch.CardScope
import app.dispatch.PaddingModifiers
import app.dispatch.Arrangement
import app.dispatch.ColumnKt
import app.state.Composer
import app.state.ComposerImpl
import app.state.ComposerKt
import app.util.log.StringBuilderHelper
import app.lambda.Color2
import app.text.range.TextStyle
import app.text.font.FontWeight
import app.theme2.ThemeTokens
import app.ui.detail.TimingLabel
import app.modifier.ModifierFactory
import androidx.compose.ui.Alignment
import app.ui.node.ComposeNodeFactory
import app.ui.node.ComposeUiNode
import app.compose.ComposableLambda2
import app.density.DensityLocals
import app.layout.LayoutDirection
import keyscroll.StringResources
import androidx.compose.foundation.layout.LayoutFactory
import ui.theme.Text
import ui.theme.TextStyles
import ui.theme.TypographyLocal
import com.teltavan.tv.R
import e1.end

class ButtonContent(
    val amount: Int,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * p1 is the scope, p2 the Composer and p3 the change-flag Int, and a wrong type in any of them
     * fails at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // variant selects which button or card content is emitted
        when (variant) {
            0 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // changed is false only when the masked bits equal exactly 16. For example, flags
                // 16 give false, while flags 17 or 0 give true. forceFlag is the lowest bit alone.
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val impl = composer as ComposerImpl
                // When shouldExecute refuses, the whole group is skipped and its previous output
                // is kept.
                if (impl.shouldExecute(forceFlag, changed)) {
                    val value = amount
                    // A positive amount gets a leading plus, so 3 shows "+3", while zero and
                    // negative values use toString, so 0 shows "0" and -2 shows "-2".
                    Text(
                        if (value > 0) StringBuilderHelper.concat("+", value) else value.toString(), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null,
                        TextStyle.copyOf((impl.consume(TypographyLocal.typography) as TextStyles).labelStyle, Color2.text, 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L,
                            null, null, 16777210),
                        composer, 0, 0, 65534
                    )
                } else {
                    // Skipping still has to close the group, so the composer's group structure
                    // stays balanced.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1, 2 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forceFlag, changed)) {
                    // Variants 1 and 2 share this label. Only the colour depends on amount: above
                    // 0 it uses the full text colour, and otherwise the text colour at 0.35 alpha.
                    Text(
                        "\u25c0 Prev", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyle.copyOf(
                            (impl.consume(TypographyLocal.typography) as TextStyles).labelStyle,
                            if (amount > 0) Color2.text else Color2.withAlpha(Color2.text, 0.35F),
                            0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210
                        ),
                        composer, 6, 0, 65534
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forceFlag, changed)) {
                    // Same signed label as variant 0, so 5 shows "+5" and -1 shows "-1".
                    val value = amount
                    Text(
                        if (value > 0) StringBuilderHelper.concat("+", value) else value.toString(), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null,
                        TextStyle.copyOf((impl.consume(TypographyLocal.typography) as TextStyles).labelStyle, Color2.text, 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L,
                            null, null, 16777210),
                        composer, 0, 0, 65534
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Covers every variant above 3 and expects a CardScope rather than a ButtonScope.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forceFlag, changed)) {
                    // The column fills the full width (fraction 1.0) and is padded with the
                    // theme's spacing token.
                    val modifier = PaddingModifiers.padding(LayoutFactory.fill(Modifier, 1.0F), ThemeTokens.instance.spacing, 10)
                    val measurePolicy = ColumnKt.measurePolicy(Arrangement.rowArrangement, Alignment.rowAlignment, composer, 54)
                    // The composer's Long key hash is folded to an Int so it can be stored on the
                    // node.
                    val hashCode = java.lang.Long.hashCode(impl.keyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory: ComposeNodeFactory = NodeSetters.factory
                    // startNode, followed by createNode on first insertion or useNode on
                    // recomposition, must come before the set calls below, because they write into
                    // the node just started.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy, local map and key hash are set before runInit, and the
                    // modifier only after it.
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    ComposerKt.set(composer, hashCode, NodeSetters.setKeyHash)
                    ComposerKt.runInit(composer, ComposeUiNode.initNode)
                    ComposerKt.set(composer, materialized, NodeSetters.setModifier)
                    // The label comes from the subtitle_tab_delay string resource and is drawn in
                    // the typography's body style.
                    val label = StringResources.stringResource(R.string.subtitle_tab_delay, composer)
                    val local = TypographyLocal.typography
                    val style = ((composer as ComposerImpl).consume(local) as TextStyles).bodyStyle
                    Text(
                        label, null, Color2.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0,
                        65530
                    )
                    // Forces left-to-right layout for the timing label, so its content keeps the
                    // same order under a right-to-left locale.
                    ComposerKt.provide(
                        DensityLocals.layoutDirection.provides(LayoutDirection.Ltr),
                        ComposableLambda2.composableLambda(-350621059, TimingLabel((0).toByte(), amount, 2), composer),
                        composer, 56
                    )
                    // Closes the column node opened by startNode above, after both texts have been
                    // emitted inside it.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
