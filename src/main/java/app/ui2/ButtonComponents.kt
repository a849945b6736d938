/*
 * Builds chip and section composables by driving the composer directly. drawChipWithLabel resolves
 * defaults and an optional label, then calls drawSelectableChip. That function hands its content,
 * a ripple built from colors and the click action to ButtonContent, then passes the result to
 * drawTintedIcon. drawTintedIcon animates a color between two values and provides it as
 * localContentColor. drawTitledSection emits a layout node with an optional padded child box. Each
 * function packs per-parameter change state into a bitmask, skips its body when the composer
 * allows, and registers a restart block that repeats the call with its arguments.
 */
package app.ui2


import node.NodeSetters
import animation.AnimatableFactory
import animation.AnimatedTransitionScope
import animation.SidebarTwoWayConverter
import app.animcolor.ColorConverters
import app.lambda.Color2
import app.home.CarouselItemKind
import app.lambda.ComposableLambda
import app.lambda.ComposableLambda2
import app.layout.BoxLayout
import app.dispatch.PaddingModifiers
import app.measure.LayoutModifiers
import app.measure.MeasurePolicy
import app.node.ComposeUiNode
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.ComposerKt
import app.support.CompositeKeyHelper
import app.tokens.ChipTokens
import app.text.format.ThemeDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ModifierFactory
import e1.end

object ButtonComponents {
    /**
     * Inset applied on both horizontal sides of the content box in drawTitledSection.
     */
    val horizontalPadding = 16f

    val verticalPadding = 14f

    val iconSize = ChipTokens.iconSize

    val iconSpacing = 6f

    val labelFontSize = CarouselItemKind.intToPacked(20)

    fun drawSelectableChip(
        enabled: Boolean,
        onClick: Function0<*>,
        modifier: Modifier,
        selected: Boolean,
        colors: Long,
        labelColor: Long,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val n0 = composer as ComposerImpl
        n0.startRestartGroup(-1573136853)
        var i2: Int
        // Each parameter owns a slot in changed. When the caller left a slot at zero, the composer
        // is asked and the answer is ORed in: enabled gives 4 if changed or 2 if not, onClick
        // gives 32 or 16, and each later slot is shifted three bits further.
        if ((changed and 6) == 0) {
            i2 = (if (n0.changedBoolean(enabled)) 4 else 2) or changed
        } else {
            i2 = changed
        }
        if ((changed and 0x30) == 0) {
            i2 = i2 or (if (n0.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            i2 = i2 or (if (n0.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            i2 = i2 or (if (n0.changedBoolean(selected)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            i2 = i2 or (if (n0.changedLong(colors)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            i2 = i2 or (if (n0.changedLong(labelColor)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            i2 = i2 or (if (n0.changed(null)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            i2 = i2 or (if (n0.changedInstance(content)) 8388608 else 4194304)
        }
        // The body runs unless skipping reports it may be skipped for this mask; on the skip path
        // the group is jumped over and the restart block is still registered.
        if (n0.skipping(i2 and 1, (0x492493 and i2) != 4793490)) {
            n0.startDefaults()
            // The defaults group is skipped only when bit 1 of changed is set and defaults are
            // still valid; either way no default values are computed here.
            if ((changed and 1) != 0 && !n0.defaultsInvalid()) {
                n0.skipToGroupEnd()
            }
            n0.endDefaults()
            // The ripple is derived from colors and passed to ButtonContent along with modifier,
            // enabled, selected, onClick and content; rememberComposableLambda keeps one lambda
            // under this key.
            val c = RippleFactory.ripple(0.0f, 2, colors, true)
            val s1 = ComposableLambda2.rememberComposableLambda(1128552423, ButtonContent(modifier, enabled, c, selected, onClick, content), n0)
            val i3 = i2 shr 12
            // Slots are remapped for drawTintedIcon. The colors slot value 16384, shifted right by
            // 12, becomes 4 in its first slot; labelColor lands in its second slot; enabled,
            // shifted left by 6, moves into its third slot. 0xc00 fills the content slot so it is
            // not queried there. enabled is passed as drawTintedIcon's selected, so the tint
            // follows enabled.
            drawTintedIcon(colors, labelColor, enabled, s1, n0, ((i2 shl 6) and 0x380) or ((i3 and 0x70) or ((i3 and 0xe) or 0xc00)))
        } else {
            n0.skipToGroupEnd()
        }
        // When a scope is returned, its block repeats this call with the original arguments and
        // changed value.
        val scope = n0.endRestartGroup()
        if (scope != null) {
            scope.block = SelectableChipRestart(enabled, onClick, modifier, selected, colors, labelColor, content, changed)
        }
    }

    fun drawChipWithLabel(
        enabled: Boolean,
        onClick: Function0<*>,
        modifier: Modifier,
        selected: Boolean,
        label: Function2<*, *, *>?,
        colors: Long,
        labelColor: Long,
        composer: Composer,
        changed: Int,
    ) {
        val n0 = composer as ComposerImpl
        n0.startRestartGroup(1015017965)
        // Only enabled is queried from the composer; the remaining slot bits come from the
        // constant ORed in.
        val i2 = changed or (if (n0.changedBoolean(enabled)) 4 else 2) or 0x64b0d80
        var modifier1: Modifier
        var lc = colors
        var sel = selected
        var ll = labelColor
        if (n0.skipping(i2 and 1, (0x2492493 and i2) != 38347922)) {
            n0.startDefaults()
            val i3: Int
            // With bit 1 set and valid defaults, the caller's modifier, selected and colors are
            // kept. Otherwise both colors become the current local content color, selected becomes
            // true and modifier becomes bare Modifier, whatever was passed.
            if ((changed and 1) != 0 && !n0.defaultsInvalid()) {
                n0.skipToGroupEnd()
                i3 = i2 and 0xfe07ffff.toInt()
                modifier1 = modifier
            } else {
                // Defaults: content color from the composition, selected, no extra modifier
                lc = (n0.consume(ContentColorProvider.localContentColor) as Color2).value
                i3 = i2 and 0xfe07ffff.toInt()
                modifier1 = Modifier
                sel = true
                ll = lc
            }
            n0.endDefaults()
            var s: ComposableLambda?
            if (label == null) {
                n0.startReplaceGroup(1830899669)
                n0.end(false)
                s = null
            } else {
                n0.startReplaceGroup(1830899670)
                s = ComposableLambda2.rememberComposableLambda(-1745256900, LabelContent(2, label), n0)
                n0.end(false)
            }
            // The chip receives the resolved modifier with a layout step from ContentScale(0), and
            // SlotContent wrapping the optional label. Only the enabled slot of i3 is forwarded,
            // ORed with a constant.
            drawSelectableChip(enabled, onClick, LayoutModifiers.layout(modifier1, ContentScale(0)), sel, lc, ll, ComposableLambda2.rememberComposableLambda(-906085472, SlotContent(1, s), n0), n0, i3 and 0xe or 0xd80c30)
        } else {
            n0.skipToGroupEnd()
            modifier1 = modifier
        }
        val scope = n0.endRestartGroup()
        if (scope != null) {
            // The block captures the resolved values; on the skip path these are still the
            // caller's arguments.
            scope.block = LabeledChipRestart(enabled, onClick, modifier1, sel, label, lc, ll, changed)
        }
    }

    fun drawTitledSection(content: Function2<Any?, Any?, *>?, composer: Composer, changed: Int) {
        val n0 = composer as ComposerImpl
        n0.startRestartGroup(-1349901398)
        // Two slots are used: content (4 if changed, 2 if not) and a second slot probed with null
        // (32 or 16).
        val i2 = (if (n0.changedInstance(content)) 4 else 2) or changed or (if (n0.changedInstance(null)) 32 else 16)
        if (n0.skipping(i2 and 1, (i2 and 0x13) != 18)) {
            val i3 = i2 and 0xe
            // The remembered ContentPanel is rebuilt when either slot reads as changed or nothing
            // is stored yet. For example, changed 0 with a changed content gives i2 20, i3 4 and
            // i4 1.
            val i4 = (if ((i2 and 0x70) == 32) 1 else 0) or (if (i3 == 4) 1 else 0)
            var o = n0.rememberedValue()
            if (i4 != 0 || o === ComposerCompanion.Empty) {
                o = ContentPanel(content)
                n0.updateRememberedValue(o)
            }
            val u0 = o as MeasurePolicy
            val hashCode = java.lang.Long.hashCode(n0.compoundKeyHash)
            val c2 = n0.currentCompositionLocalMap()
            val b = Modifier
            val q = ModifierFactory.materialize(n0, b)
            // Each startReusableNode is closed by one end(true) after its measure policy, locals,
            // hash, modifier and children are set.
            n0.startReusableNode()
            if (n0.inserting) {
                n0.createNode(ComposeUiNode.createNode)
            } else {
                n0.useNode()
            }
            ComposerKt.set(n0, u0, NodeSetters.setMeasurePolicy)
            ComposerKt.set(n0, c2, NodeSetters.setLocalMap)
            // The hash is written only for a new node or when the stored value differs.
            if (n0.inserting || n0.rememberedValue() != hashCode) {
                CompositeKeyHelper.applyHash(hashCode, n0, hashCode, ComposeUiNode.setHash)
            }
            ComposerKt.set(n0, q, NodeSetters.setModifier)
            if (content != null) {
                n0.startReplaceGroup(870361332)
                // Box tagged "text" holding the supplied content
                val q1 = PaddingModifiers.padding(LayoutModifiers.layoutId(b, "text"), ButtonComponents.horizontalPadding, 0.0f, 2)
                val u1 = BoxLayout.boxMeasurePolicy(Alignment.TopStart, false)
                val hashCode1 = java.lang.Long.hashCode(n0.compoundKeyHash)
                val c21 = n0.currentCompositionLocalMap()
                val q2 = ModifierFactory.materialize(n0, q1)
                n0.startReusableNode()
                if (n0.inserting) {
                    n0.createNode(ComposeUiNode.createNode)
                } else {
                    n0.useNode()
                }
                ComposerKt.set(n0, u1, NodeSetters.setMeasurePolicy)
                ComposerKt.set(n0, c21, NodeSetters.setLocalMap)
                if (n0.inserting || n0.rememberedValue() != hashCode1) {
                    CompositeKeyHelper.applyHash(hashCode1, n0, hashCode1, ComposeUiNode.setHash)
                }
                ComposerKt.set(n0, q2, NodeSetters.setModifier)
                // content receives only its own change slot, i3; end(true) then closes the box
                // node and end(false) closes the replace group.
                content.invoke(n0, i3)
                n0.end(true)
                n0.end(false)
            } else {
                n0.startReplaceGroup(870466081)
                n0.end(false)
            }
            // An empty replace group is emitted on every path before end(true) closes the outer
            // node.
            n0.startReplaceGroup(870557345)
            n0.end(false)
            n0.end(true)
        } else {
            n0.skipToGroupEnd()
        }
        val scope = n0.endRestartGroup()
        if (scope != null) {
            scope.block = TitledSectionRestart(changed, content)
        }
    }

    fun drawTintedIcon(
        colorA: Long,
        colorB: Long,
        selected: Boolean,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val n0 = composer as ComposerImpl
        n0.startRestartGroup(-833145221)
        var i2: Int
        if ((changed and 6) == 0) {
            i2 = (if (n0.changedLong(colorA)) 4 else 2) or changed
        } else {
            i2 = changed
        }
        if ((changed and 0x30) == 0) {
            i2 = i2 or (if (n0.changedLong(colorB)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            i2 = i2 or (if (n0.changedBoolean(selected)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            i2 = i2 or (if (n0.changedInstance(content)) 2048 else 1024)
        }
        // The slots are colorA 4/2, colorB 32/16, selected 256/128 and content 2048/1024. Shifting
        // by 6 moves selected into the lowest slot for updateTransition and content into the
        // second slot for compositionLocalProvider.
        if (n0.skipping(i2 and 1, (i2 and 0x493) != 1170)) {
            val i3 = i2 shr 6
            // Animates the content color between colorA (selected) and colorB
            val t1 = AnimatableFactory.updateTransition(selected, null, n0, i3 and 0xe, 2)
            val d = t1.targetState
            val booleanValue = d.value as Boolean
            n0.startReplaceGroup(-1069234984)
            val l2 = if (booleanValue) colorA else colorB
            n0.end(false)
            // The vector converter is cached per color space of the target color and rebuilt only
            // when that color space changes.
            val c = Color2.colorSpace(l2)
            val f1 = n0.changed(c)
            var o = n0.rememberedValue()
            if (f1 || o === ComposerCompanion.Empty) {
                o = ColorConverters.vectorConverter.invoke(c) as SidebarTwoWayConverter
                n0.updateRememberedValue(o)
            }
            val x1 = o as SidebarTwoWayConverter
            // The start color comes from the transition's current state and the end color from its
            // target. If selected just became true while the current state is still false, the
            // color animates from colorB to colorA.
            val booleanValue1 = t1.transitionState.getCurrentState() as Boolean
            n0.startReplaceGroup(-1069234984)
            val l3 = if (booleanValue1) colorA else colorB
            n0.end(false)
            val z2 = Color2(l3)
            val booleanValue2 = d.value as Boolean
            n0.startReplaceGroup(-1069234984)
            val l4 = if (booleanValue2) colorA else colorB
            n0.end(false)
            val z3 = Color2(l4)
            val q1 = t1.getSegment()
            n0.startReplaceGroup(1058649156)
            val e1: AnimatedTransitionScope
            // DefaultEffects is used when the segment reports isTransitioningTo(false, true), and
            // FastEffects otherwise, each inside its own replace group.
            if (q1.isTransitioningTo(false, true)) {
                n0.startReplaceGroup(272207019)
                e1 = Components.motionSpec(ThemeDefaults.DefaultEffects, n0)
                n0.end(false)
            } else {
                n0.startReplaceGroup(272326989)
                e1 = Components.motionSpec(ThemeDefaults.FastEffects, n0)
                n0.end(false)
            }
            n0.end(false)
            val s1 = AnimatableFactory.createTransitionAnimation(t1, z2, z3, e1, x1, n0, 0)
            val a = ContentColorProvider.localContentColor
            val a1 = (s1.valueState.value as Color2).value
            // content reads the animated color through localContentColor rather than either fixed
            // input.
            ComposerKt.compositionLocalProvider(a.provides(Color2(a1)), content, n0, i3 and 0x70 or 8)
        } else {
            n0.skipToGroupEnd()
        }
        val scope = n0.endRestartGroup()
        if (scope != null) {
            scope.block = TintedIconRestart(colorA, colorB, selected, content, changed)
        }
    }
}
