/*
 * Supplies colors and drawing for a themed item on top of the composer calls used across these
 * files. buildColors builds a FieldColors from the current Palette once and caches it on the
 * palette. It replaces the cached value when the selection colors change, then overrides chosen
 * slots with the caller's colors. drawIndicator turns such colors into a border and fill for one
 * item, and drawTitledItem prepares text, label and padding for c1.z.a. Both drawing functions
 * pack each argument's change state into bit words and let U decide whether to work. Each stores a
 * lambda that repeats its own call in the scope returned by u.
 */
package app.ui2
import e1.R
import e1.U
import e1.X
import e1.c
import e1.d0
import e1.f
import e1.f0
import e1.g
import e1.h
import e1.j
import e1.o0
import e1.p
import e1.u

object ProgressIndicators {
    val drawerWidth = 56f
    val absoluteTrackHeight = 280f
    /**
     * Default itemCornerSize in drawIndicator when bit 0x80 of defaults is set.
     */
    val sharpTriggerThreshold = 1f
    /**
     * Default expandedElevation in drawIndicator when bit 0x40 of defaults is set.
     */
    val maxLeftSwipePx = 2f

    @JvmStatic
    fun buildColors(
        itemColor: Long,
        selectedItemColor: Long,
        unselectedItemColor: Long,
        selectedIndicatorColor: Long,
        selectedTextColor: Long,
        unselectedTextColor: Long,
        disabledIconColor: Long,
        disabledTextColor: Long,
        secondaryTextColor: Long,
        composer: e1.p_2,
    ): FieldColors {
        // b2.z.m fills every copyWith slot that no caller argument takes.
        val unspecified = b2.z.m
        val paletteKey: e1.l3_2 = SchemeColors.localPalette
        val composerImpl = composer as e1.n0_2
        val palette = composerImpl.j(paletteKey) as Palette
        // A non-null fieldColorsCache skips the full build below.
        var colors: FieldColors? = palette.fieldColorsCache
        if (colors == null) {
            // Each branch calls d0 with its own constant and then p(false), so the two calls stay
            // paired on every path.
            composerImpl.d0(390452338)
            composerImpl.p(false)
            colors = null
        } else {
            composerImpl.d0(390452339)
            val selection = composerImpl.j(v0.g1_2.a) as v0.f1_2
            // Refresh the cached colors when the selection colors changed.
            if (colors.selectionColors != selection) {
                // The result of withSelection replaces both the local value and the cache, so the
                // next call compares against it.
                colors = FieldColors.withSelection(colors, selection)
                palette.fieldColorsCache = colors
            }
            composerImpl.p(false)
        }
        if (colors == null) {
            composerImpl.d0(-1788321191)
            // Built only when the palette had no cache. Every entry is a SchemeColors.colorFor
            // lookup, except four b2.z.l constants and the current selection colors in slot 11.
            // Several disabled entries first pass through b2.z.c with 0.38f, and one with 0.12f.
            colors = FieldColors(
                SchemeColors.colorFor(palette, d1.r_2.p),
                SchemeColors.colorFor(palette, d1.r_2.v),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.c), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.j),
                b2.z.l,
                b2.z.l,
                b2.z.l,
                b2.z.l,
                SchemeColors.colorFor(palette, d1.r_2.a),
                SchemeColors.colorFor(palette, d1.r_2.i),
                composerImpl.j(v0.g1_2.a) as v0.f1_2,
                SchemeColors.colorFor(palette, d1.r_2.s),
                SchemeColors.colorFor(palette, d1.r_2.B),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.f), 0.12f),
                SchemeColors.colorFor(palette, d1.r_2.m),
                SchemeColors.colorFor(palette, d1.r_2.r),
                SchemeColors.colorFor(palette, d1.r_2.A),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.e), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.l),
                SchemeColors.colorFor(palette, d1.r_2.u),
                SchemeColors.colorFor(palette, d1.r_2.D),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.h), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.o),
                SchemeColors.colorFor(palette, d1.r_2.q),
                SchemeColors.colorFor(palette, d1.r_2.z),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.d), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.k),
                SchemeColors.colorFor(palette, d1.r_2.w),
                SchemeColors.colorFor(palette, d1.r_2.w),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.c), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.w),
                SchemeColors.colorFor(palette, d1.r_2.t),
                SchemeColors.colorFor(palette, d1.r_2.C),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.g), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.n),
                SchemeColors.colorFor(palette, d1.r_2.x),
                SchemeColors.colorFor(palette, d1.r_2.x),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.x), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.x),
                SchemeColors.colorFor(palette, d1.r_2.y),
                SchemeColors.colorFor(palette, d1.r_2.y),
                b2.z.c(SchemeColors.colorFor(palette, d1.r_2.y), 0.38f),
                SchemeColors.colorFor(palette, d1.r_2.y),
            )
            palette.fieldColorsCache = colors
            composerImpl.p(false)
        } else {
            composerImpl.d0(-1788515437)
            composerImpl.p(false)
        }
        // Caller colors go to these slots: itemColor and selectedItemColor to 1 and 2,
        // unselectedItemColor and selectedIndicatorColor to 5 and 6, and selectedTextColor to 9.
        // unselectedTextColor and disabledIconColor go to 12 and 13, disabledTextColor and
        // secondaryTextColor to 24 and 25. Slot 11 gets null and the rest get unspecified.
        return colors.copyWith(
            itemColor,
            selectedItemColor,
            unspecified,
            unspecified,
            unselectedItemColor,
            selectedIndicatorColor,
            unspecified,
            unspecified,
            selectedTextColor,
            unspecified,
            null,
            unselectedTextColor,
            disabledIconColor,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            disabledTextColor,
            secondaryTextColor,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
            unspecified,
        )
    }

    /**
     * kind carries the caller's per-argument change bits, with bit 0 marking a repeated call.
     * defaults flags arguments to replace with defaults: 8 for modifier, 0x40 for
     * expandedElevation and 0x80 for itemCornerSize.
     */
    fun drawIndicator(
        expanded: Boolean,
        interactionSource: a0.l_2,
        modifier: u1.q_2,
        itemColors: FieldColors,
        itemShape: b2.w0,
        expandedElevation: Float,
        itemCornerSize: Float,
        composer: e1.p_2,
        kind: Int,
        defaults: Int,
    ) {
        // These are reassigned when defaults apply. The restart lambda captures the vars, so a
        // repeated call receives the defaulted values.
        var expandedElevation = expandedElevation
        var itemCornerSize = itemCornerSize
        val composerImpl = composer as e1.n0_2
        composerImpl.f0(1035477640)
        // Each argument gets a 3-bit slot. expanded uses bits 1–3 and gets 4 when g returns true,
        // otherwise 2. The literal false fills the next slot with 32 or 16, and interactionSource
        // the one after with 256 or 128.
        var dirty = (if (composerImpl.g(expanded)) 4 else 2) or kind or
            (if (composerImpl.g(false)) 32 else 16) or
            (if (composerImpl.f(interactionSource)) 256 else 128)
        val modifierDefault = defaults and 8
        var resolvedModifier: u1.q_2
        // A defaulted modifier marks its slot with 0xc00 without calling f. f is consulted only
        // when kind left that slot at zero.
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
            resolvedModifier = modifier
        } else if ((kind and 0xc00) == 0) {
            resolvedModifier = modifier
            dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
        } else {
            resolvedModifier = modifier
        }
        var dirty2 = dirty or (if (composerImpl.f(itemColors)) 16384 else 8192) or
            (if (composerImpl.f(itemShape)) 131072 else 65536)
        // c is called only when kind left the slot empty and defaults does not flag the value. A
        // defaulted value takes the lower code, 524288 or 4194304.
        if ((0x180000 and kind) == 0) {
            dirty2 = dirty2 or
                (if ((defaults and 0x40) == 0 && composerImpl.c(expandedElevation)) 1048576 else 524288)
        }
        if ((0xc00000 and kind) == 0) {
            dirty2 = dirty2 or
                (if ((defaults and 0x80) == 0 && composerImpl.c(itemCornerSize)) 8388608 else 4194304)
        }
        // The mask keeps bit 0 and the lowest bit of each slot, and 38347922 is that mask minus
        // bit 0. So U gets false only when bit 0 is clear and every slot shows its lower code. If
        // expanded's slot holds 4, bit 1 is clear and U gets true.
        if (composerImpl.U(dirty2 and 1, (0x2492493 and dirty2) != 38347922)) {
            composerImpl.Z()
            // With bit 0 of kind set and D false, the caller's values are kept and only the
            // default flags are cleared. Otherwise each flagged default is applied here.
            if ((kind and 1) != 0 && !composerImpl.D()) {
                composerImpl.X()
                if ((defaults and 0x40) != 0) {
                    dirty2 = dirty2 and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty2 = dirty2 and 0x1c00000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = u1.n_2.b
                }
                if ((defaults and 0x40) != 0) {
                    dirty2 = dirty2 and 0x380000.inv()
                    expandedElevation = maxLeftSwipePx
                }
                if ((defaults and 0x80) != 0) {
                    dirty2 = dirty2 and 0x1c00000.inv()
                    itemCornerSize = sharpTriggerThreshold
                }
            }
            composerImpl.q()
            // The flag word passed here is interactionSource's slot shifted right by 6 and masked
            // to 0xe.
            val isSharp = k6.g_2.g(interactionSource, composerImpl, (dirty2 shr 6) and 0xe).value as Boolean
            // A collapsed item always takes the disabled color, whatever isSharp says.
            val indicatorTarget = if (!expanded) {
                itemColors.disabledIndicator
            } else if (isSharp) {
                itemColors.focusedIndicator
            } else {
                itemColors.unfocusedIndicator
            }
            val effectsKey = d1.p_2.FastEffects
            val colorSpec = MotionSpecs.specFor(effectsKey, composerImpl)
            val indicatorColor: e1.k3_2
            // Only an expanded item passes its color and colorSpec through t.d1_2.a. A collapsed
            // one passes the plain target to e1.j_2.D.
            if (expanded) {
                composerImpl.d0(-1674507999)
                indicatorColor = t.d1_2.a(indicatorTarget, colorSpec, null, composerImpl, 0, 12)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-1674427244)
                indicatorColor = e1.j_2.D(b2.z(indicatorTarget), composerImpl)
                composerImpl.p(false)
            }
            val spatialSpec = MotionSpecs.specFor(d1.p_2.FastSpatial, composerImpl)
            val thickness: e1.k3_2
            // When expanded, the target is expandedElevation if isSharp and itemCornerSize
            // otherwise; with both defaulted that is 2f versus 1f. A collapsed item always uses
            // itemCornerSize.
            if (expanded) {
                composerImpl.d0(-1674245832)
                thickness = u.e_2.a(
                    if (isSharp) expandedElevation else itemCornerSize,
                    spatialSpec,
                    null,
                    composerImpl,
                    0,
                    12,
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(-1674063769)
                thickness = e1.j_2.D(r3.f_2(itemCornerSize), composerImpl)
                composerImpl.p(false)
            }
            val strokeWidth = (thickness.value as r3.f_2).c
            val border = e1.j_2.D(w.l_2.a((indicatorColor.value as b2.z).a, strokeWidth), composerImpl)
            // Unlike the indicator color, the fill color goes through t.d1_2.a on every path.
            val fillColor = t.d1_2.a(
                if (!expanded) {
                    itemColors.disabledContainer
                } else if (isSharp) {
                    itemColors.focusedContainer
                } else {
                    itemColors.unfocusedContainer
                },
                MotionSpecs.specFor(effectsKey, composerImpl),
                null,
                composerImpl,
                0,
                12,
            )
            val stroke = border.value as w.t_2
            val bordered = w.l_2.k(resolvedModifier, stroke.a, stroke.b, itemShape)
            // The bound reference reads fillColor.value each time the supplier is invoked, not
            // once during this pass.
            val colorSupplier = ColorSupplier(fillColor::value)
            c0.p_2.a(y1.g_2.e(bordered, ab.w_2(itemShape, colorSupplier, 3)), composerImpl, 0)
        } else {
            composerImpl.X()
        }
        // The stored lambda repeats this call with resolvedModifier and kind or 1, so when D is
        // false it takes the keep-values branch.
        val restartScope = composerImpl.u()
        if (restartScope != null) {
            restartScope.d = { nextComposer: e1.p_2, _: Int ->
                drawIndicator(
                    expanded,
                    interactionSource,
                    resolvedModifier,
                    itemColors,
                    itemShape,
                    expandedElevation,
                    itemCornerSize,
                    nextComposer,
                    kind or 1,
                    defaults,
                )
            }
        }
    }

    /**
     * itemName is passed through viewModelKey.d, expandedContent becomes an optional label, and
     * padding gets its default. All of it goes to c1.z.a with two flag words repacked from this
     * call's bits.
     */
    fun drawTitledItem(
        itemName: String,
        icon: Function2<Any?, Any?, Any?>,
        isEnabled: Boolean,
        isOn: Boolean,
        viewModelKey: k3.i0_2,
        interactionSource: a0.l_2,
        expandedContent: Function2<Any?, Any?, Any?>?,
        trailingContent: Function2<Any?, Any?, Any?>,
        itemColors: FieldColors,
        itemContentPadding: c0.n1_2,
        containerContent: o1.s_2,
        composer: e1.p_2,
        changed: Int,
    ) {
        val composerImpl = composer as e1.n0_2
        composerImpl.f0(-1732281618)
        // An argument is compared only when the caller's slot for it is zero. itemName fills bits
        // 1–3 with 4 or 2, icon bits 4–6 with 32 or 16, and so on in steps of three bits.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.f(itemName)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(icon)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.g(isEnabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.g(isOn)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.f(viewModelKey)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.f(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.g(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composerImpl.h(expandedContent)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composerImpl.h(trailingContent)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composerImpl.h(null)) 536870912 else 268435456)
        }
        // The second word covers four null comparisons, itemColors, and the fixed bits 0xd80000
        // and 0x10000.
        val dirty1 = 0xd80000 or
            (if (composerImpl.h(null)) 4 else 2) or
            (if (composerImpl.h(null)) 32 else 16) or
            (if (composerImpl.h(null)) 256 else 128) or
            (if (composerImpl.h(null)) 2048 else 1024) or
            (if (composerImpl.f(itemColors)) 16384 else 8192) or
            0x10000
        val resolvedPadding: c0.n1_2
        // U gets true when either word differs, under its mask, from the pattern with every slot
        // at its lower code.
        if (composerImpl.U(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490)) {
            composerImpl.Z()
            val dirty2: Int
            // The passed itemContentPadding is kept only here and on the path where U returns
            // false. The other branch replaces it with c1.z.a_3 on all four sides.
            if ((changed and 1) != 0 && !composerImpl.D()) {
                composerImpl.X()
                dirty2 = dirty1 and 0x70000.inv()
                resolvedPadding = itemContentPadding
            } else {
                val inset = c1.z.a_3
                resolvedPadding = c0.p1_2(inset, inset, inset, inset)
                dirty2 = dirty1 and 0x70000.inv()
            }
            composerImpl.q()
            // The transform is recomputed when itemName's slot is 4, when viewModelKey's slot is
            // 16384, or when R returns the sentinel.
            val rememberKey = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
            var transformed = composerImpl.R()
            if (rememberKey != 0 || transformed === e1.o_2.a) {
                transformed = viewModelKey.d(androidx.compose.ui.text.AnnotatedString(itemName))
                composerImpl.o0(transformed)
            }
            // Only field a.e of the transformed result is used as the text.
            val text = (transformed as k3.g0_2).a.e
            val transform = FieldTransform()
            val label: o1.s_2?
            if (expandedContent == null) {
                // A null expandedContent gives a null label. Otherwise it is wrapped in
                // LambdaWrapper(0, …) through o1.x_2.e.
                composerImpl.d0(1927058812)
                composerImpl.p(false)
                label = null
            } else {
                composerImpl.d0(1927058813)
                label = o1.x_2.e(-1459717586, LambdaWrapper(0, expandedContent), composerImpl)
                composerImpl.p(false)
            }
            // The flag words are built by shifting slots. For example, (dirty shl 3) and 0x380
            // lifts icon's bits 4–6 to bits 7–9, and dirty2 shl 21 moves bits 1–3 to bits 22–24.
            val shifted = dirty shr 9
            val shiftedDefaults = dirty2 shl 21
            c1.z.a(
                text,
                icon,
                transform,
                label,
                trailingContent,
                isOn,
                isEnabled,
                interactionSource,
                resolvedPadding,
                itemColors,
                containerContent,
                composerImpl,
                ((dirty shl 3) and 0x380) or 6 or (0x70000 and shifted) or (shifted and 0x380000) or
                    (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or
                    (shiftedDefaults and 0x70000000),
                ((dirty shr 3) and 0xe000) or
                    (((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or (shifted and 0x1c00)) or
                    ((dirty2 shl 6) and 0x380000) or 0xc00000,
            )
        } else {
            composerImpl.X()
            resolvedPadding = itemContentPadding
        }
        // The lambda passes resolvedPadding and sets bit 0 of changed, so a repeated call with D
        // false keeps that padding.
        val restartScope = composerImpl.u()
        if (restartScope != null) {
            restartScope.d = { nextComposer: e1.p_2, _: Int ->
                drawTitledItem(
                    itemName,
                    icon,
                    isEnabled,
                    isOn,
                    viewModelKey,
                    interactionSource,
                    expandedContent,
                    trailingContent,
                    itemColors,
                    resolvedPadding,
                    containerContent,
                    nextComposer,
                    changed or 1,
                )
            }
        }
    }
}
