package app.callbacks

import app.browse.ComponentsKt
import app.dialogs.DialogLabels
import app.prompts.PromptLabels
import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import kotlin.jvm.functions.Function3

/**
 * Row of two buttons at the bottom of a TeltaVan dialog. [variant] picks the colours and
 * labels; [modifier] is the focus requester attached to one of the buttons.
 */
class TeltaVanDialogContent private constructor(
    @JvmField val variant: Int,
    @JvmField val onPrimary: () -> Unit,
    @JvmField val onSecondary: () -> Unit,
    @JvmField val modifier: z1.x_2,
) : Function3<c0.b0_2, androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Only the argument order picks the variant, so reordering a caller's arguments silently
     * changes colours and labels. This order (primary, secondary, modifier) gives variant 1.
     */
    constructor(onPrimary: () -> Unit, onSecondary: () -> Unit, modifier: z1.x_2) : this(1, onPrimary, onSecondary, modifier)

    /**
     * The order (primary, modifier, secondary) gives variant 0.
     */
    constructor(onPrimary: () -> Unit, modifier: z1.x_2, onSecondary: () -> Unit) : this(0, onPrimary, onSecondary, modifier)

    /**
     * The order (modifier, primary, secondary) gives variant 2.
     */
    constructor(modifier: z1.x_2, onPrimary: () -> Unit, onSecondary: () -> Unit) : this(2, onPrimary, onSecondary, modifier)

    override fun invoke(p1: c0.b0_2, p2: androidx.compose.runtime.Composer, p3: Int) {
        val verticalAlignment = androidx.compose.ui.Alignment.Top
        val baseModifier = androidx.compose.ui.Modifier
        val composer = p2 as androidx.compose.runtime.Composer
        if (composer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            // Emits the full-width row node that holds both buttons.
            val rowModifier = androidx.compose.foundation.layout.b_2.f(baseModifier, 1.0F)
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(ThemeTokens.spacing.itemGap), verticalAlignment, p2, 0)
            val compositeKey = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = ui.ModifierFactory.materialize(p2, rowModifier)
            val factory = node.NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The policy, locals, key and modifier are applied after the node is started, on both
            // branches above.
            app.state.ComposerKt.set(p2, rowPolicy, node.NodeSetters.setMeasurePolicy)
            app.state.ComposerKt.set(p2, locals, node.NodeSetters.setLocalMap)
            app.state.ComposerKt.set(p2, compositeKey, node.NodeSetters.setKeyHash)
            e1.j_2.A(p2, node.NodeSetters.applyOnDeactivated)
            app.state.ComposerKt.set(p2, materialized, node.NodeSetters.setModifier)
            when (variant) {
                // Themed primary button with the focus requester, red-tinted secondary button.
                0 -> {
                    // Only this button receives modifier.
                    val q = z1.d_2.d(c0.z1_2.a(baseModifier, 1.0F), modifier)
                    val composerLocal = ColorsLocal
                    val primaryColors = p5.f_2.b((composer.consume(composerLocal) as ThemeColors).surface, (composer.consume(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onPrimary, q, false, null, null, primaryColors, null, null, DestructiveDialogLabels.primary, p2, 0, 384, 3964)
                    val secondaryModifier = c0.z1_2.a(baseModifier, 1.0F)
                    // These fixed colours ignore the theme, so this button looks the same under
                    // every theme.
                    val secondaryColors = p5.f_2.b(b2.z.c(b2.g0_2.e(4291176488L), 0.25F), b2.g0_2.e(4294198070L), 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onSecondary, secondaryModifier, false, null, null, secondaryColors, null, null, DestructiveDialogLabels.destructive, p2, 0, 384, 3964)
                }
                // Two themed buttons; the focus requester sits on the secondary one.
                1 -> {
                    val primaryModifier = c0.z1_2.a(baseModifier, 1.0F)
                    val composerLocal = ColorsLocal
                    val primaryColors = p5.f_2.b((composer.consume(composerLocal) as ThemeColors).surface, (composer.consume(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onPrimary, primaryModifier, false, null, null, primaryColors, null, null, DialogLabels.primary, p2, 0, 384, 3964)
                    // Here modifier goes to the secondary button, not the primary one.
                    val q2 = z1.d_2.d(c0.z1_2.a(baseModifier, 1.0F), modifier)
                    val secondaryColors = p5.f_2.b((composer.consume(composerLocal) as ThemeColors).surface, (composer.consume(composerLocal) as ThemeColors).onSurface, 0L, 0L, 0L, 0L, p2, 252)
                    p5.d1_2.a(onSecondary, q2, false, null, null, secondaryColors, null, null, DialogLabels.secondary, p2, 0, 384, 3964)
                }
                // Primary-coloured button with the focus requester, surface-coloured secondary button.
                else -> {
                    // Unlike the other variants, this button is not wrapped in c0.z1_2.a(…, 1.0F).
                    // The secondary button below passes no modifier at all.
                    val q3 = z1.d_2.d(baseModifier, modifier)
                    // Colours come from ComponentsKt.colors rather than ColorsLocal, and focused
                    // colours are given explicitly.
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
            // This closes the row started above. It must follow every variant's buttons, so no
            // branch may return early.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
