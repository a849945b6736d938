/*
 * Renders one of three composable bodies chosen by caseIndex, reading target, handler and content
 * as values specific to that case. Case 0 emits a padded, min-intrinsic, vertically scrolling
 * column and runs the supplied column content inside it. Case 1 lays out a playlist row: a
 * weighted column with the title and a channel summary, beside a row holding a primary button and
 * a text button, whose click callbacks are remembered per playlist. Any other index draws a styled
 * string in a vertically scrolling area, padded by the given PaddingValues and colored with the
 * theme's content color.
 */
package app.ui2


import node.NodeSetters
import app.check.Preconditions
import app.lambda.Color2
import app.lambda.ColorKt
import app.fonts.FontWeight
import app.home.CarouselItemKind
import app.lambda.ComposableLambda
import app.dispatch.Arrangement
import app.dispatch.CardScope
import app.dispatch.ColumnKt

import app.dispatch.IntrinsicSize
import app.dispatch.PaddingModifiers
import androidx.compose.foundation.layout.PaddingValues
import app.dispatch.WeightModifier
import app.node.ComposeUiNode
import app.palette.ThemeColors
import app.scroll.BorderKt
import app.scroll.ScrollState
import app.shape.Shapes
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import app.support.CompositeKeyHelper
import app.text.range.TextStyle
import app.theme.ThemeLocals
import androidx.compose.ui.Alignment
import app.ui.HorizontalAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ModifierFactory
import app.ui4.CallbackInvoker
import app.ui5.CatalogItemList
import app.ui5.Items
import app.ui5.PlaylistCallback
import app.util.CommonUtilsKt
import app.util3.MiscHelpers
import iptv.M3uPlaylist
import e1.end

/**
 * What each field holds depends on caseIndex. Case 0 takes a Modifier, a ScrollState and a column
 * lambda; case 1 takes a playlist, a click function and a CatalogItemList; otherwise it takes
 * PaddingValues, a String and a TextStyle. A mismatched pairing fails at the casts.
 */
public class ContentLambda3(
    val target: Any?,
    val handler: Any?,
    val content: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, changed: Any?): Any {
        val index = caseIndex
        val horizontal: HorizontalAlignment = Alignment.Start
        val modifierCompanion: Modifier.Companion = Modifier
        val pHandler = handler
        val pContent = content
        val pTarget = target
        when (index) {
            0 -> {
                // Scrollable column hosting the given column content
                val p = composer as Composer
                // z1 is false only when the low two bits equal 2; it and the low bit go to
                // skipping, which decides whether the body runs.
                val intValue = (changed as Number).toInt()
                val z1 = (intValue and 3) != 2
                val n0 = p as ComposerImpl
                if (n0.skipping(intValue and 1, z1)) {
                    // The caller's modifier gets PanelDimens.verticalPadding, then min intrinsic
                    // sizing, then vertical scrolling driven by the handler's ScrollState.
                    val q = PaddingModifiers.padding(pTarget as Modifier, 0.0f, PanelDimens.verticalPadding, 1)
                    val min = IntrinsicSize.Min
                    val q1 = BorderKt.verticalScroll(PaddingModifiers.minIntrinsicSize(q), pHandler as ScrollState, true)
                    val s = pContent as ComposableLambda
                    val a0 = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, p, 0)
                    val n1 = ComposerKt.currentCompositeKeyHash(p)
                    val c2 = n0.currentCompositionLocalMap()
                    val q3 = ModifierFactory.materialize(p, q1)
                    n0.startReusableNode()
                    if (n0.inserting) {
                        n0.createNode(ComposeUiNode.createNode)
                    } else {
                        n0.useNode()
                    }
                    ComposerKt.set(p, a0, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(p, c2, NodeSetters.setLocalMap)
                    if (n0.inserting || n0.rememberedValue() != n1) {
                        CompositeKeyHelper.applyHash(n1, n0, n1, ComposeUiNode.setHash)
                    }
                    ComposerKt.set(p, q3, NodeSetters.setModifier)
                    // content runs with CardScope.instance and a constant change value of 6;
                    // end(true) then closes the column node.
                    s.invoke(CardScope.instance, p, 6)
                    n0.end(true)
                } else {
                    n0.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Playlist row: title and channel summary, followed by two action buttons
                val p = composer as Composer
                val intValue = (changed as Number).toInt()
                val z1 = (intValue and 3) != 2
                val i1 = intValue and 1
                val n0 = p as ComposerImpl
                val a = n0.applier
                if (n0.skipping(i1, z1)) {
                    // The row is padded 16 by 10 and pushes its two children apart with
                    // SpaceBetween, centered vertically.
                    val q = PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), 16, 10)
                    val f2 = Arrangement.SpaceBetween
                    val i = pTarget as M3uPlaylist
                    val function = pHandler as Function1<*, *>
                    val k1 = pContent as CatalogItemList
                    val k = Alignment.CenterVertically
                    val y1 = ColumnKt.rowMeasurePolicy(f2, k, p, 54)
                    val hashCode = java.lang.Long.hashCode(n0.compoundKeyHash)
                    val c2 = n0.currentCompositionLocalMap()
                    val q1 = ModifierFactory.materialize(p, q)
                    n0.startReusableNode()
                    if (n0.inserting) {
                        n0.createNode(ComposeUiNode.createNode)
                    } else {
                        n0.useNode()
                    }
                    ComposerKt.set(p, y1, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(p, c2, NodeSetters.setLocalMap)
                    // Here the hash is set unconditionally and setInserting is applied as an
                    // update, unlike the conditional hash write in case 0.
                    ComposerKt.set(p, hashCode, ComposeUiNode.setHash)
                    ComposerKt.update(p, ComposeUiNode.setInserting)
                    ComposerKt.set(p, q1, NodeSetters.setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The text column gets weight 1, capped at Float.MAX_VALUE, with the flag
                    // true.
                    val c1 = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val a0 = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, p, 0)
                    val hashCode1 = java.lang.Long.hashCode(n0.compoundKeyHash)
                    val c2b = n0.currentCompositionLocalMap()
                    val q3 = ModifierFactory.materialize(p, c1)
                    n0.startReusableNode()
                    if (n0.inserting) {
                        n0.createNode(ComposeUiNode.createNode)
                    } else {
                        n0.useNode()
                    }
                    ComposerKt.set(p, a0, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(p, c2b, NodeSetters.setLocalMap)
                    MiscHelpers.applyNodeAndModifier(hashCode1, p, ComposeUiNode.setHash, p, ComposeUiNode.setInserting)
                    ComposerKt.set(p, q3, NodeSetters.setModifier)
                    val b4 = i.title
                    val c3 = i.source
                    SelectEvent.text(b4, null, Color2.titleTextColor, CarouselItemKind.intToPacked(15), FontWeight.titleWeight, 0L, 0L, 2, false, 1, 0, null, p, 1597824, 24960, 241578)
                    val f5: List<*> = i.channels
                    // The loaded list size is used when it is non-empty, and channelCount
                    // otherwise. For example, 0 loaded entries with channelCount 120 shows 120,
                    // while 3 loaded entries shows 3.
                    val i2 = if (!f5.isEmpty()) f5.size else i.channelCount
                    var name = c3
                    // A null or blank source is shown as "Pasted Text"; any other source is shown
                    // as is.
                    if (!c3.isNullOrBlank()) {
                        if (name == null) {
                            name = ""
                        }
                    } else {
                        name = "Pasted Text"
                    }
                    // Produces a line such as "120 channels • Pasted Text" at size 12 in a
                    // constant color.
                    SelectEvent.text("$i2 channels \u2022 $name", null, ColorKt.color(2298478591L), CarouselItemKind.intToPacked(12), null, 0L, 0L, 2, false, 1, 0, null, p, 24960, 24960, 241642)
                    // Closes the weighted text column; the buttons follow in a second row spaced 8
                    // apart.
                    n0.end(true)
                    val y1b = ColumnKt.rowMeasurePolicy(Arrangement.spacedBy(8), k, p, 54)
                    val hashCode2 = java.lang.Long.hashCode(n0.compoundKeyHash)
                    val c2c = n0.currentCompositionLocalMap()
                    val q4 = ModifierFactory.materialize(p, modifierCompanion)
                    n0.startReusableNode()
                    if (n0.inserting) {
                        n0.createNode(ComposeUiNode.createNode)
                    } else {
                        n0.useNode()
                    }
                    ComposerKt.set(p, y1b, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(p, c2c, NodeSetters.setLocalMap)
                    MiscHelpers.applyNodeAndModifier(hashCode2, p, ComposeUiNode.setHash, p, ComposeUiNode.setInserting)
                    ComposerKt.set(p, q4, NodeSetters.setModifier)
                    val a1 = CardSizes.contentPadding
                    val w = CardSizes.colors(ColorKt.color(4278355143L), 0L, 0L, p, 14)
                    val f = Shapes.roundedCorner(6)
                    val f6 = 12f
                    val f7 = 0f
                    val p1 = PaddingValues(f6.dp, f7.dp, f6.dp, f7.dp)
                    val q5 = androidx.compose.foundation.layout.b_2.h(modifierCompanion, 34)
                    // PlaylistCallback(function, playlist, 1) is rebuilt only when the handler or
                    // playlist changes, and is reused otherwise.
                    val z2 = n0.changed(function) or n0.changed(i)
                    var o3 = n0.rememberedValue()
                    val a2 = ComposerCompanion.Empty
                    if (z2 || o3 === a2) {
                        o3 = PlaylistCallback(function, i, 1)
                        n0.updateRememberedValue(o3)
                    }
                    // The button uses a 6-rounded shape, colors built from a constant container
                    // color, content padding of 12 horizontally and 0 vertically, and
                    // primaryButtonContent as its label.
                    Components.button(o3 as Function0<*>, q5, false, f, w, null, p1, Items.primaryButtonContent, p, 817889328, 356)
                    // CallbackInvoker(list, playlist, 21) is cached the same way, keyed on the
                    // CatalogItemList instance and the playlist.
                    val z3 = n0.changedInstance(k1) or n0.changed(i)
                    var o4 = n0.rememberedValue()
                    if (z3 || o4 === a2) {
                        o4 = CallbackInvoker(k1, i, 21)
                        n0.updateRememberedValue(o4)
                    }
                    Components.textButton(o4 as Function0<*>, null, false, null, null, Items.secondaryButtonContent, p, 1572864, 62)
                    // These two end(true) calls close the button row and then the outer row.
                    n0.end(true)
                    n0.end(true)
                } else {
                    n0.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Scrollable, padded text using the theme's content color
                val p = composer as Composer
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it is skipping.
                if ((((changed as Number).toInt() and 3) == 2) && (p as ComposerImpl).isSkipping()) {
                    (p as ComposerImpl).skipToGroupEnd()
                } else {
                    val d1 = ThemeLocals.localColors
                    val b3 = ((p as ComposerImpl).consume(d1) as ThemeColors).contentColor
                    // The scroll state comes from rememberScrollState here, not from handler; the
                    // padding from target follows the scroll modifier in the chain.
                    val q = PaddingModifiers.paddingValues(BorderKt.verticalScroll(modifierCompanion, BorderKt.rememberScrollState(p), false), pTarget as PaddingValues)
                    // handler supplies the string and content the TextStyle; the theme content
                    // color is passed explicitly.
                    CommonUtilsKt.styledText(pHandler as String, pContent as TextStyle, q, b3, 0L, 0L, 0L, 0, false, 0, 0, p, 0, 131056)
                }
                return Unit
            }
        }
    }
}
