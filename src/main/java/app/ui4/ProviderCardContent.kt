/*
 * Draws a card for the TeltaVanHTTP toggle in Compose, as a three-argument callback that reads the
 * composer from p2 and change flags from p3 and ignores p1. Kind 0 builds a modifier and a
 * background from the theme's surface color, then hands a kind-1 instance of this class to a.a_2.b
 * as its content. Kind 1 emits a row holding a weighted column with the title and subtitle,
 * followed by a card. The card's click runs a remembered ClickAction over handler and vm, and its
 * content is a ProviderToggleContent for vm.
 */
package app.ui4

import actions.ClickAction
import b2.l
import app.state.k3_2

import kotlin.jvm.functions.Function3

import ui.theme.h2_2
import ui.theme.i2_2

import theme.AppColors
import theme.AppDimens
import theme.AppPalette
import theme.BorderStyle
import theme.ThemeLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

// kind 0 wraps the card in a list item; any other kind draws the card body
class ProviderCardContent(
    @JvmField val handler: CollectionSyncController,
    @JvmField val vm: k3_2<Boolean>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                // Example: changed = 16 gives 16 and 0x11 = 16, so shouldCompose is false; changed
                // = 17 or 1 gives a value other than 16, so it is true.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                // The body runs only when U accepts the low bit of changed together with
                // shouldCompose; otherwise the else branch calls X instead.
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    val modifier = c0.b_2.v(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, 8.0f, 1)
                    val background = b1.u_2.j((composerImpl.consume(ThemeLocals.LocalColors) as AppColors).surface, composer, 0)
                    // A new kind-1 instance with the same handler and vm is wrapped by o1.x_2.e
                    // under key 1960457694 and passed as content, next to a shape built from the
                    // AppDimens corner radius.
                    a.a_2.b(
                        modifier, j0.g_2.b(AppDimens.DEFAULT.cornerRadius), background, null, null,
                        o1.x_2.e(1960457694, ProviderCardContent(handler, vm, 1), composer), composer, 196614, 24
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // Row holding the text column and the toggle card
                    val rowModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 16.0f)
                    val rowPolicy = c0.w1_2.a(c0.i_2.f, u1.b_2.k, composer, 54)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory = u2.i_2.b
                    // The row's node steps keep a fixed order: h0 first, then k with nodeFactory
                    // when S is true or r0 when it is false, then the setters for measure policy,
                    // locals, key hash and modifier.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, rowLocals, setLocals)
                    val setKeyHash = u2.i_2.g
                    e1.j_2.E(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = u2.i_2.h
                    e1.j_2.A(composer, applyKeyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weighted column with title and subtitle
                    val weight = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, weight)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    // Receives the column key hash with the same setter pair that the row applies
                    // through separate E and A calls.
                    u0.m_2.s(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.j_2.E(composer, columnMaterialized, setModifier)
                    val typographyLocal = i2_2.a
                    // The title style derives from the theme's titleMedium with j3.t_2.k supplied,
                    // while the subtitle uses bodySmall unchanged.
                    val titleStyle = f3.q0_2.a(
                        (composerImpl.j(typographyLocal) as h2_2).titleMedium, 0L, 0L, j3.t_2.k, null, 0L, 0L, null, 0, 0, 0L,
                        null, null, 16777211
                    )
                    val colorsLocal = ThemeLocals.LocalColors
                    // Both texts take their colors from LocalColors: textPrimary for the title and
                    // textSecondary for the subtitle.
                    g2_2.b(
                        "Enable TeltaVanHTTP", null, (composerImpl.j(colorsLocal) as AppColors).textPrimary, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530
                    )
                    val subtitleStyle = (composerImpl.j(typographyLocal) as h2_2).bodySmall
                    g2_2.b(
                        "Scrape HTTP streaming links from built-in and bundled sources", null,
                        (composerImpl.j(colorsLocal) as AppColors).textSecondary, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 6, 0, 65530
                    )
                    // This p(true) pairs with the column's h0; the one after the card pairs with
                    // the row's h0.
                    composerImpl.p(true)
                    // Card colors use the theme's cardBackground, and the border is a 1.0-wide
                    // stroke in the palette accent color with the same corner radius as the shape.
                    val cardColors = p5.u_2.c(b2.z.l, 0L, (composerImpl.consume(colorsLocal) as AppColors).cardBackground, 0L, composer, 6, 250)
                    val cornerRadius = AppDimens.DEFAULT.cornerRadius
                    val cardBorder = p5.u_2.a(
                        null,
                        p5.c_2(
                            (composerImpl.j(ThemeLocals.LocalBorderStyle) as BorderStyle).stroke(AppPalette.DEFAULT.accent, 1.0f),
                            j0.g_2.b(cornerRadius), 2
                        ),
                        composer, 29
                    )
                    val cardShape = p5.u_2.h(j0.g_2.b(cornerRadius), composer, 30)
                    val cardScale = p5.u_2.g(1.0f, 29)
                    val controller = handler
                    val controllerChanged = composerImpl.h(controller)
                    val state = vm
                    // `or` on Booleans evaluates both sides, so h and f both run on every pass,
                    // even when the controller has already changed.
                    val changedInputs = controllerChanged or composerImpl.f(state)
                    // The click callback is rebuilt only when handler or vm changed, or when R
                    // returned the app.state.ComposerCompanion.Empty marker. The new callback is handed to updateRememberedValue.
                    var onClick = composerImpl.R()
                    if (changedInputs || onClick == e1.o_2.a) {
                        onClick = ClickAction(controller, state, 6)
                        composerImpl.o0(onClick)
                    }
                    // The remembered onClick, shape, colors, scale and border all go to the card,
                    // whose content is a ProviderToggleContent for vm under key -1690658215.
                    p5.d1_2.h(
                        onClick as () -> Unit, null, false, 0.0f, cardShape, cardColors, cardScale, cardBorder, null,
                        o1.x_2.e(-1690658215, ProviderToggleContent(state, 0), composer), composer, 0, 48, 1566
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
