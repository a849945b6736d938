/*
 * Holds three composable bodies behind one Function3, picked by mode. Mode 0 draws a company box
 * that shows the logo while a request exists and no failure is flagged, and the company name
 * otherwise; mode 1 draws a buffered bar and a played bar whose widths are fractions of the
 * available width; every other mode forwards content, text style and padding to p5.r_2.a. The
 * slots first, second and third are untyped and cast on each call, so a constructor must be given
 * the values its mode expects. Each body calls X to skip when composer.U declines.
 */
package app.ui.detail2

import callbacks.StateCallback
import com.teltavan.tv.domain.model.MetaCompany
import theme.AppColors
import theme.Corners
import theme.Dimens
import theme.TextColors
import theme.ThemeLocals
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

class ContentSlotLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body run by invoke: 0 and 1 are handled explicitly, and every other value takes
     * the content-forwarding body.
     */
    val mode: Int
    /**
     * Untyped slots cast per mode when invoked: logo request, company and failure flag for 0;
     * brush, buffered and played fractions for 1; content, text style and padding otherwise.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: e1.k3_2?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rectangleShape = b2.g0_2.b
        val modifierCompanion = u1.n_2.b
        when (mode) {
            0 -> {
                // Company card: logo image, or the company name while no logo is available.
                val logoModel = first as coil3.request.ImageRequest?
                val company = second as MetaCompany
                val logoFailed = third as e1.l1_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                // The body runs unless the masked changed bits equal 16; when composer.U declines,
                // X skips the group.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    val fillWidth = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f)
                    val dimens = Dimens.standard
                    // Full width at dimens.logoCardHeight, with the standard card corner value and
                    // b2.z.e applied through y1.g_2.b and w.l_2.g.
                    val boxModifier = w.l_2.g(
                        y1.g_2.b(
                            androidx.compose.foundation.layout.b_2.h(fillWidth, dimens.logoCardHeight),
                            j0.g_2.b(Corners.standard.card),
                        ),
                        b2.z.e,
                        rectangleShape,
                    )
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composer, boxModifier)
                    val nodeFactory = u2.i_2.b
                    // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // The logo is shown only while a request exists and logoFailed is false; once
                    // the flag holds true, the next composition shows the name instead.
                    if (logoModel != null && !(logoFailed.value as Boolean)) {
                        composerImpl.d0(-802612678)
                        val name = company.name
                        val logoModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifierCompanion, 1.0f), 14, 10)
                        val stateChanged = composerImpl.f(logoFailed)
                        var onStateChange = composerImpl.R()
                        // The state callback is kept in a slot and rebuilt only when a different
                        // logoFailed object is passed.
                        if (stateChanged || onStateChange === e1.o_2.a) {
                            onStateChange = StateCallback(logoFailed, 22)
                            composerImpl.o0(onStateChange)
                        }
                        // The image uses ContentScale.Fit inside the padded full-width modifier,
                        // with the company name as its second argument.
                        ud.a_2.F(
                            logoModel, name, logoModifier, null, null, null, null,
                            onStateChange as (Any?) -> Unit, null, androidx.compose.ui.layout.ContentScale.Fit, 0.0f, composer,
                            384, 6, 31480,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-802194178)
                        val name = company.name
                        // Fallback text takes the m style of the p5.i2_2.a local and the primary
                        // colour of LocalTextColors, with dimens.contentPadding as the first
                        // spacing argument.
                        val textStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).m
                        val textColor = (composerImpl.j(ThemeLocals.LocalTextColors) as TextColors).primary
                        p5.g2_2.b(
                            name, c0.b_2.v(modifierCompanion, dimens.contentPadding, 0.0f, 2), textColor, 0L, null, null,
                            0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 55288,
                        )
                        composerImpl.p(false)
                    }
                    // Closes the box node emitted before the branch.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            1 -> {
                // Progress bar: buffered part behind the played part, both scaled to the available width.
                val progressBrush = first as b2.v_2
                val bufferedFraction = second as e1.k3_2
                val playedFraction = third as e1.k3_2
                val constraintsScope = scope as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = composerArg as e1.p_2
                var changed = changedArg as Int
                // Scope change bits are filled in when absent, as 4 for changed or 2 for
                // unchanged; the body runs unless the masked bits equal 18.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as e1.n0_2).f(constraintsScope)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(1 and changed, shouldCompose)) {
                    // Both bars scale against this width: with maxWidth 400, buffered 0.6 and
                    // played 0.25, the widths come out as 240 and 100.
                    val maxWidth = constraintsScope.c()
                    // The buffered bar is emitted only for a positive fraction; the else branch
                    // opens and closes an empty group so the group structure matches either way.
                    if ((bufferedFraction.value as Number).toFloat() > 0.0f) {
                        composerImpl.d0(899424303)
                        c0.p_2.a(
                            w.l_2.g(
                                y1.g_2.b(
                                    androidx.compose.foundation.layout.b_2.r(
                                        androidx.compose.foundation.layout.b_2.c(modifierCompanion, 1.0f),
                                        (bufferedFraction.value as Number).toFloat() * maxWidth,
                                    ),
                                    j0.g_2.b(3),
                                ),
                                b2.z.c((composerImpl.j(ThemeLocals.LocalColors) as AppColors).outline, 0.35f),
                                rectangleShape,
                            ),
                            composer,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(899730862)
                        composerImpl.p(false)
                    }
                    // The played bar is always emitted, even at zero width, filled with
                    // progressBrush and placed after the buffered bar as a later sibling in the
                    // same box.
                    c0.p_2.a(
                        w.l_2.f(
                            y1.g_2.b(
                                androidx.compose.foundation.layout.b_2.r(
                                    androidx.compose.foundation.layout.b_2.c(modifierCompanion, 1.0f),
                                    (playedFraction.value as Number).toFloat() * maxWidth,
                                ),
                                j0.g_2.b(3),
                            ),
                            progressBrush,
                            null,
                            6,
                        ),
                        composer,
                        0,
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                val content = first as o1.s_2
                val textStyle = second as f3.q0_2
                val padding = third as c0.p1_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // Passes the three slots unchanged to p5.r_2.a.
                    p5.r_2.a(content, textStyle, padding, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }

    /**
     * Fixes mode at 2, so this constructor always reaches the else body.
     */
    constructor(content: o1.s_2?, textStyle: f3.q0_2?, padding: c0.p1_2?) {
        mode = 2
        first = content
        second = textStyle
        third = padding
    }
}
