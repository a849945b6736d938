package app.ui4

import actions.ClickAction
import app.state.k3_2

import kotlin.jvm.functions.Function3

import ui.theme.h2_2
import ui.theme.i2_2

import theme.AppColors
import theme.AppDimens
import theme.AppPalette
import theme.BorderStyle
import theme.ThemeLocals

// kind 0 wraps the card in a list item; any other kind draws the card body
class ProviderCardContent(
    @JvmField val handler: CollectionSyncController,
    @JvmField val vm: k3_2,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Both kinds read p2 as the composer and p3 as the changed flags. p1 is never used.
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // The result is false only when the masked flags equal 16 (0x10 set, 0x01 clear).
                // For example, 0x10 gives false, while 0x11 or 0 give true. The low bit is passed
                // to U separately.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val modifier = c0.b_2.v(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, 8.0f, 1)
                    val background = b1.u_2.j((composerImpl.consume(ThemeLocals.LocalColors) as AppColors).surface, composer, 0)
                    // The card body is a new instance of this class with kind 1 and the same
                    // handler and vm, so both levels read the same inputs.
                    a.a_2.b(
                        modifier, j0.g_2.b(AppDimens.DEFAULT.cornerRadius), background, null, null,
                        o1.x_2.e(1960457694, ProviderCardContent(handler, vm, 1), composer), composer, 196614, 24
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Row holding the text column and the toggle card
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 16.0f)
                    // The row node is set up in this order: h0 first, then k with the node factory
                    // when S is set (r0 otherwise), then the E calls. The column below repeats the
                    // same order.
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.f, androidx.compose.ui.Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = ui.ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, rowLocals, setLocals)
                    val setKeyHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, applyKeyHash)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weighted column with title and subtitle
                    val weight = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = ui.ModifierFactory.materialize(composer, weight)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, columnLocals, setLocals)
                    // The column sets and applies its key hash in this one call instead of the two
                    // separate calls used for the row.
                    u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    app.state.ComposerKt.set(composer, columnMaterialized, setModifier)
                    val typographyLocal = i2_2.a
                    val titleStyle = f3.q0_2.a(
                        (composerImpl.consume(typographyLocal) as h2_2).h, 0L, 0L, j3.t_2.k, null, 0L, 0L, null, 0, 0, 0L,
                        null, null, 16777211
                    )
                    val colorsLocal = ThemeLocals.LocalColors
                    ui.theme.Text.render(
                        "Enable TeltaVanHTTP", null, (composerImpl.consume(colorsLocal) as AppColors).textPrimary, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530
                    )
                    val subtitleStyle = (composerImpl.consume(typographyLocal) as h2_2).l
                    ui.theme.Text.render(
                        "Scrape HTTP streaming links from built-in and bundled sources", null,
                        (composerImpl.consume(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 6, 0, 65530
                    )
                    // This pairs with the column's h0, and the later p(true) pairs with the row's
                    // h0, so the card is emitted between the two.
                    composerImpl.endNode()
                    val cardColors = p5.u_2.c(b2.z.l, 0L, (composerImpl.consume(colorsLocal) as AppColors).cardBackground, 0L, composer, 6, 250)
                    val cornerRadius = AppDimens.DEFAULT.cornerRadius
                    val cardBorder = p5.u_2.a(
                        null,
                        p5.c_2(
                            (composerImpl.consume(ThemeLocals.LocalBorderStyle) as BorderStyle).stroke(AppPalette.DEFAULT.accent, 1.0f),
                            j0.g_2.b(cornerRadius), 2
                        ),
                        composer, 29
                    )
                    val cardShape = p5.u_2.h(j0.g_2.b(cornerRadius), composer, 30)
                    val cardScale = p5.u_2.g(1.0f, 29)
                    val controller = handler
                    val controllerChanged = composerImpl.changedInstance(controller)
                    val state = vm
                    val changedInputs = controllerChanged or composerImpl.changed(state)
                    // The click callback is rebuilt only when handler or vm changed, or when R
                    // returned the app.state.ComposerCompanion.Empty marker. The new callback is handed to updateRememberedValue.
                    var onClick = composerImpl.rememberedValue()
                    if (changedInputs || onClick == app.state.ComposerCompanion.Empty) {
                        onClick = ClickAction(controller, state, 6)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The card content is ProviderToggleContent kind 0 over the same vm that keys
                    // the click callback.
                    p5.d1_2.h(
                        onClick as () -> Unit, null, false, 0.0f, cardShape, cardColors, cardScale, cardBorder, null,
                        o1.x_2.e(-1690658215, ProviderToggleContent(state, 0), composer), composer, 0, 48, 1566
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
