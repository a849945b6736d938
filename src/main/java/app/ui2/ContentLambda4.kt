/*
 * Implements a two-argument function whose behaviour is picked by kind. Kinds 0, 1 and 2 are
 * composable bodies called with a Composer and a changed-flags int, and every other kind forwards
 * a MetaPreview and a string to the DiscoverViewModel handler. Kind 0 reads its modifier and
 * content lambda from an ActionModeWrapper, wraps them in a box sized within DialogSizes and
 * labelled through a remembered semantics action, then composes the content inside it. Kind 1
 * composes the state lambda inside a padded full-width box. Kind 2 draws a playlist card: a
 * gradient box holding a column of two rows, the first with the name and a channel-count badge,
 * the second with a source label and an icon. Each layout node follows the same order: compute the
 * key hash, the locals and the materialized modifier, create or reuse the node, apply its setters,
 * compose its children, then end it.
 */
package app.ui2



import ui.ModifierFactory
import node.NodeSetters
import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.navigation.ActionDispatcher
import app.check.Preconditions
import androidx.compose.runtime.internal.ComposableLambda
import app.discover.DiscoverViewModel
import app.dispatch.Arrangement
import app.dispatch.BoxAlignmentKt
import app.dispatch.ColumnKt

import app.dispatch.FillModifiers
import app.dispatch.PanelWeight

import app.draw.ClipKt
import app.foundation.BorderKt
import app.groups.GroupHelpers
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import iptv.M3uPlaylist
import app.lambda.Color
import app.lambda.ColorKt
import androidx.compose.ui.Alignment
import app.modifier.BaseModifier
import androidx.compose.ui.Modifier
import app.node.ComposeUiNode
import app.semantics.SemanticsKt
import app.shape.CornerShapes
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import app.text.FontWeight
import app.update.NodeHelpers
import app.util.log.StringBuilderHelper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import io.sentry.hints.GradientBrush
import e1.end
import e1.shouldExecute

class ContentLambda4(
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()

                val breadcrumb = state as ActionModeWrapper
                val impl = composer as ComposerImpl

                // The second argument is false only when the low two flag bits are exactly 2
                // (changed 2 or 6), so only then may the group be skipped; a false result skips to
                // the group end with nothing emitted.
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The value is discarded; reading the configuration local makes this group
                    // recompose on configuration changes, which also re-reads the dialog string
                    // below.
                    impl.consume(LocalConfiguration)
                    val composer2 =
                        (impl.consume(LocalContext) as Context)
                            .resources
                            .getString(R.string.m3c_dialog)

                    val h = SizeKt.sizeIn(breadcrumb.context as Modifier, DialogSizes.MinWidth, DialogSizes.MaxWidth, 10)
                    // The dispatcher is rebuilt only when the string differs from the last
                    // composition or the slot is still empty, so an unchanged string keeps the
                    // same semantics lambda instance.
                    val context2 = impl.changed(composer2)
                    var rememberedValue = impl.rememberedValue()

                    if (context2 || rememberedValue === ComposerCompanion.Empty) {
                        rememberedValue = ActionDispatcher(composer2, 1)
                        impl.updateRememberedValue(rememberedValue)
                    }

                    val h2 = h.then(SemanticsKt.semantics(BaseModifier.INSTANCE, false, rememberedValue as Function1<*, *>))
                    val maybeCachedBoxMeasurePolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.TopStart, true)
                    val n = ComposerKt.currentKeyHash(composer)
                    val eVar = impl.currentLocalMap()
                    val h3 = ModifierFactory.materialize(composer, h2)

                    // A new node is created while inserting; otherwise the existing one is reused
                    // in place. Either way, measure policy, locals, key hash and modifier are then
                    // applied to it.
                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, maybeCachedBoxMeasurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, eVar, ComposeUiNode.SetLocalMap)

                    // The key hash is written only on insert or when the stored value differs, so
                    // an unchanged hash causes no setter call on recomposition.
                    if (impl.inserting || impl.rememberedValue() != n) {
                        StringBuilderHelper.updateKeyHash(n, impl, n, NodeSetters.setKeyHash)
                    }

                    ComposerKt.set(composer, h3, NodeSetters.setModifier)
                    (breadcrumb.lookup as ComposableLambda).invoke(composer, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }

                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl

                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val q = ColumnKt.padding(FillModifiers.fill(BaseModifier.INSTANCE, 1.0f), 0, 0.0f, 0, 0.0f, 10)
                    // In this kind the state is itself the content lambda, composed inside the box
                    // once its setters are applied.
                    val threeOop = state as ComposableLambda
                    val maybeCachedBoxMeasurePolicy2 = BoxAlignmentKt.boxMeasurePolicy(Alignment.TopStart, false)
                    val n = ComposerKt.currentKeyHash(composer)
                    val eVar = impl.currentLocalMap()
                    val h = ModifierFactory.materialize(composer, q)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, maybeCachedBoxMeasurePolicy2, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, eVar, ComposeUiNode.SetLocalMap)

                    if (impl.inserting || impl.rememberedValue() != n) {
                        StringBuilderHelper.updateKeyHash(n, impl, n, NodeSetters.setKeyHash)
                    }

                    ComposerKt.set(composer, h, NodeSetters.setModifier)
                    threeOop.invoke(composer, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }

                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val impl = composer as ComposerImpl
                val applier = impl.applier

                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val next = SizeKt.FillWholeMaxSize
                    // Two colours form the gradient drawn behind the whole card, and the brush
                    // modifier is then padded on every side.
                    val interfaceExt = listOf(Color(ColorKt.color(4280166715L)), Color(ColorKt.color(4279179050L)))
                    val withSelectionPrefix =
                        BorderKt.brushBackground(next, GradientBrush.gradient(interfaceExt, 0.0f, 14), null, 6)
                    val q2 = ColumnKt.paddingAll(withSelectionPrefix, 12)
                    val sourcePlaylist = state as M3uPlaylist
                    val topStart = Alignment.TopStart
                    val maybeCachedBoxMeasurePolicy3 = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    // This kind takes the key hash from compositeKeyHash rather than from
                    // ComposerKt.currentKeyHash, which kinds 0 and 1 use.
                    val n2 = impl.compositeKeyHash.hashCode()
                    val eVar3 = impl.currentLocalMap()
                    val h3 = ModifierFactory.materialize(composer, q2)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposerKt.set(composer, maybeCachedBoxMeasurePolicy3, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetLocalMap
                    ComposerKt.set(composer, eVar3, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The outermost node sets the key hash unconditionally and then runs the
                    // device key-hash initializer; the nested nodes below pass the same two
                    // setters to NodeHelpers.applyKeyHash instead.
                    ComposerKt.set(composer, n2, setKeyHash)
                    val applyKeyHash = ComposeUiNode.ApplyOnDeviceKeyHash
                    ComposerKt.initNode(composer, applyKeyHash)
                    val setModifier = NodeSetters.setModifier
                    ComposerKt.set(composer, h3, setModifier)
                    val mode = Arrangement.Top
                    // Column stacking children from the top, aligned to the start; it reuses the
                    // full-size modifier of the outer box.
                    val n3 = ColumnKt.columnMeasurePolicy(mode, Alignment.Start, composer, 6)
                    val n4 = impl.compositeKeyHash.hashCode()
                    val eVar4 = impl.currentLocalMap()
                    val lf = ModifierFactory.materialize(composer, next)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, n3, setMeasurePolicy)
                    ComposerKt.set(composer, eVar4, setLocalMap)
                    NodeHelpers.applyKeyHash(n4, composer, setKeyHash, composer, applyKeyHash)
                    ComposerKt.set(composer, lf, setModifier)
                    val base = BaseModifier.INSTANCE
                    val n5 = SizeKt.fillMaxWidth(base, 1.0f)
                    val arrangement = Alignment.CenterVertically
                    // Full-width row with vertically centred children, holding the name text and
                    // the channel badge.
                    val h5 = ColumnKt.rowMeasurePolicy(mode, arrangement, composer, 54)
                    val n6 = impl.compositeKeyHash.hashCode()
                    val eVar5 = impl.currentLocalMap()
                    val lf3 = ModifierFactory.materialize(composer, n5)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, h5, setMeasurePolicy)
                    ComposerKt.set(composer, eVar5, setLocalMap)
                    NodeHelpers.applyKeyHash(n6, composer, setKeyHash, composer, applyKeyHash)
                    ComposerKt.set(composer, lf3, setModifier)
                    val name = sourcePlaylist.name
                    val textColor = Color.White
                    val fontSize = 14.sp
                    val normal = FontWeight.Normal
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The name is the only text in the card given a PanelWeight (1.0); the badge
                    // and label texts pass null in that slot.
                    CollectionMode.text(
                        name,
                        PanelWeight(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                        textColor,
                        fontSize,
                        normal,
                        0L,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        1597824,
                        24960,
                        241576,
                    )
                    // Badge background: clipped to rounded corners of 4, filled with a fixed
                    // colour, then given symmetric padding before the count text is composed
                    // inside it.
                    val backgroundBrushValue =
                        ColumnKt.paddingSymmetric(
                            BorderKt.background(
                                ClipKt.clip(base, CornerShapes.rounded(4)),
                                ColorKt.colorFromInt(856734081),
                                ColorKt.RectangleShape,
                            ),
                            6,
                            2,
                        )

                    val h6 = BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    val n7 = impl.compositeKeyHash.hashCode()
                    val eVar6 = impl.currentLocalMap()
                    val h5_2 = ModifierFactory.materialize(composer, backgroundBrushValue)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, h6, setMeasurePolicy)
                    ComposerKt.set(composer, eVar6, setLocalMap)
                    NodeHelpers.applyKeyHash(n7, composer, setKeyHash, composer, applyKeyHash)
                    ComposerKt.set(composer, h5_2, setModifier)
                    // Shows the live channel count when channels are loaded and falls back to
                    // cachedCount when the list is empty; 3 channels give "3 ch", and an empty
                    // list with cachedCount 120 gives "120 ch".
                    val list = sourcePlaylist.channels
                    val text2 =
                        StringBuilderHelper.concat(
                            if (list.isNotEmpty()) list.size else sourcePlaylist.cachedCount,
                            " ch",
                        )
                    CollectionMode.text(
                        text2,
                        null,
                        ColorKt.color(4279286145L),
                        10.sp,
                        normal,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597824,
                        0,
                        262058,
                    )
                    // These two ends close the badge box and then the first row; the column and
                    // the outer box stay open for the second row.
                    impl.end(true)
                    impl.end(true)
                    val weight = SizeKt.fillMaxWidth(base, 1.0f)
                    val h7 = ColumnKt.rowMeasurePolicy(mode, arrangement, composer, 54)
                    val n8 = impl.compositeKeyHash.hashCode()
                    val eVar7 = impl.currentLocalMap()
                    val f = ModifierFactory.materialize(composer, weight)

                    impl.startReusableNode()

                    if (impl.inserting) {
                        impl.createNode(NodeSetters.factory)
                    } else {
                        impl.useNode()
                    }

                    ComposerKt.set(composer, h7, setMeasurePolicy)
                    ComposerKt.set(composer, eVar7, setLocalMap)
                    NodeHelpers.applyKeyHash(n8, composer, setKeyHash, composer, applyKeyHash)
                    ComposerKt.set(composer, f, setModifier)
                    val sourceUrl = sourcePlaylist.sourceUrl
                    // A null URL counts as blank, so null, "" and "   " all show "Local / Pasted",
                    // and any other value shows "Remote URL".
                    val str3 =
                        if (!(sourceUrl ?: "").isBlank()) {
                            "Remote URL"
                        } else {
                            "Local / Pasted"
                        }

                    CollectionMode.text(
                        str3,
                        null,
                        ColorKt.color(2298478591L),
                        11.sp,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24960,
                        0,
                        262122,
                    )
                    val t = AppIcons.trailingIcon()
                    val accent = ColorKt.color(4279286145L)

                    // A size-16 icon in the same accent colour as the channel count, placed after
                    // the source label in the second row.
                    PainterUtils.icon(
                        t,
                        null,
                        SizeKt.size(base, 16),
                        accent,
                        composer,
                        3504,
                        0,
                    )
                    // Closes the three nodes still open at this point: the second row, the column
                    // and the outer gradient box.
                    GroupHelpers.endGroups(impl, true, true, true)
                } else {
                    impl.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                // Any kind other than 0, 1 and 2 lands here, so the arguments must be a
                // MetaPreview and a String, or the casts throw.
                val preview = p1 as MetaPreview
                val context3 = p2 as String

                val discoverViewModel = state as DiscoverViewModel
                discoverViewModel.handler.openItem(preview, context3)

                return Unit
            }
        }
    }
}
