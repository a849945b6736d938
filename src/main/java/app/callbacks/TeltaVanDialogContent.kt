/*
 * Draws the full-width row of two buttons at the foot of a dialog. The constructor a caller picks
 * fixes the variant. invoke then emits the row node, places the variant's two buttons inside it
 * and closes the row. Variants 0 and 1 take their colours from ThemeColors through ColorsLocal.
 * The last variant reads ComponentsKt.colors and also supplies focused colours and a button style.
 * In every variant, the focus requester in modifier goes on exactly one button.
 */
package app.callbacks

import app.browse.ComponentsKt
import app.dialogs.DialogLabels
import app.prompts.PromptLabels
import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import kotlin.jvm.functions.Function3
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

/**
 * Row of two buttons at the bottom of a TeltaVan dialog. [variant] picks the colours and
 * labels; [modifier] is the focus requester attached to one of the buttons.
 */
class TeltaVanDialogContent private constructor(
    @JvmField val variant: Int,
    @JvmField val onPrimary: () -> Unit,
    @JvmField val onSecondary: () -> Unit,
    @JvmField val modifier: z1.x_2,
) : Function3<c0.b0_2, e1.p_2, Int, Unit> {

    /**
     * The three public constructors differ only in parameter order. (onPrimary, onSecondary,
     * modifier) gives variant 1, so reordering the arguments at a call site silently changes the
     * labels and colours.
     */
    constructor(onPrimary: () -> Unit, onSecondary: () -> Unit, modifier: z1.x_2) : this(1, onPrimary, onSecondary, modifier)

    /**
     * (onPrimary, modifier, onSecondary) gives variant 0.
     */
    constructor(onPrimary: () -> Unit, modifier: z1.x_2, onSecondary: () -> Unit) : this(0, onPrimary, onSecondary, modifier)

    /**
     * (modifier, onPrimary, onSecondary) gives variant 2. Because the primary constructor is
     * private, 0, 1 and 2 are the only variants that can exist.
     */
    constructor(modifier: z1.x_2, onPrimary: () -> Unit, onSecondary: () -> Unit) : this(2, onPrimary, onSecondary, modifier)

    override fun invoke(p1: c0.b0_2, p2: e1.p_2, p3: Int) {
        val verticalAlignment = u1.b_2.j
        val baseModifier = u1.n_2.b
        val composer = p2 as e1.n0_2
        if (composer.U(p3 and 1, (p3 and 0x11) != 16)) {
            // Emits the full-width row node that holds both buttons.
            val rowModifier = androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0F)
            // Children are spaced by ThemeTokens.spacing.itemGap and aligned vertically by
            // u1.b_2.j.
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(ThemeTokens.spacing.itemGap), verticalAlignment, p2, 0)
            val compositeKey = composer.T.hashCode()
            val locals = composer.l()
            val materialized = u1.a_2.c(p2, rowModifier)
            val factory = u2.i_2.b
            composer.h0()
            // Either branch is followed by the same five e1.j_2 calls. They pass rowPolicy,
            // locals, compositeKey and materialized, each with its u2.i_2 key, in this order.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.r0()
            }
            e1.j_2.E(p2, rowPolicy, u2.i_2.f)
            e1.j_2.E(p2, locals, u2.i_2.e)
            e1.j_2.E(p2, compositeKey, u2.i_2.g)
            e1.j_2.A(p2, u2.i_2.h)
            e1.j_2.E(p2, materialized, u2.i_2.d)
            // Only variant 2 can reach the else branch.
            when (variant) {
                // Themed primary button with the focus requester, red-tinted secondary button.
                0 -> {
                    // Both buttons get c0.z1_2.a with the same factor 1.0F, and only this primary
                    // one also carries modifier.
                    val q = z1.d_2.d(c0.z1_2.a(baseModifier, 1.0F), modifier)
                    val composerLocal = ColorsLocal
                    val primaryColors = p5.f_2.b((composer.j(composerLocal) as ThemeColors).surface, (composer.j(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onPrimary, q, false, null, null, primaryColors, null, null, DestructiveDialogLabels.primary, p2, 0, 384, 3964)
                    val secondaryModifier = c0.z1_2.a(baseModifier, 1.0F)
                    // The secondary colours come from fixed constants rather than ThemeColors, so
                    // they stay the same under any theme.
                    val secondaryColors = p5.f_2.b(b2.z.c(b2.g0_2.e(4291176488L), 0.25F), b2.g0_2.e(4294198070L), 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onSecondary, secondaryModifier, false, null, null, secondaryColors, null, null, DestructiveDialogLabels.destructive, p2, 0, 384, 3964)
                }
                // Two themed buttons; the focus requester sits on the secondary one.
                1 -> {
                    val primaryModifier = c0.z1_2.a(baseModifier, 1.0F)
                    val composerLocal = ColorsLocal
                    val primaryColors = p5.f_2.b((composer.j(composerLocal) as ThemeColors).surface, (composer.j(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onPrimary, primaryModifier, false, null, null, primaryColors, null, null, DialogLabels.primary, p2, 0, 384, 3964)
                    // Both buttons use the same surface and onSurface pair, so only their labels
                    // and the focus requester tell them apart.
                    val q2 = z1.d_2.d(c0.z1_2.a(baseModifier, 1.0F), modifier)
                    val secondaryColors = p5.f_2.b((composer.j(composerLocal) as ThemeColors).surface, (composer.j(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onSecondary, q2, false, null, null, secondaryColors, null, null, DialogLabels.secondary, p2, 0, 384, 3964)
                }
                // Primary-coloured button with the focus requester, surface-coloured secondary button.
                else -> {
                    // This branch uses no c0.z1_2.a factor: the primary button gets baseModifier
                    // plus modifier, and the secondary one passes null.
                    val q3 = z1.d_2.d(baseModifier, modifier)
                    val innerArgument2 = ComponentsKt.colors(p2).primary
                    val innerArgument3 = ComponentsKt.colors(p2).primaryFocused
                    val primaryColors = p5.f_2.b(innerArgument2, ComponentsKt.colors(p2).onPrimary, innerArgument3, ComponentsKt.colors(p2).onPrimaryFocused, 0L, 0L, p2, 240)
                    val primaryStyle = p5.f_2.d(j0.g_2.a(), 30)
                    p5.d1_2.a(onPrimary, q3, false, null, primaryStyle, primaryColors, null, null, PromptLabels.primary, p2, 0, 384, 3900)
                    val surfaceColor = ComponentsKt.colors(p2).surface
                    val surfaceFocused = ComponentsKt.colors(p2).surfaceFocused
                    val secondaryColors = p5.f_2.b(surfaceColor, ComponentsKt.colors(p2).onSurface, surfaceFocused, ComponentsKt.colors(p2).onSurfaceFocused, 0L, 0L, p2, 240)
                    val secondaryStyle = p5.f_2.d(j0.g_2.a(), 30)
                    p5.d1_2.a(onSecondary, null, false, null, secondaryStyle, secondaryColors, null, null, PromptLabels.secondary, p2, 0, 384, 3902)
                }
            }
            // This call runs after whichever branch ran, so both buttons are emitted between
            // composer.h0() and here and end up inside the row.
            composer.p(true)
        } else {
            composer.X()
        }
    }
}
