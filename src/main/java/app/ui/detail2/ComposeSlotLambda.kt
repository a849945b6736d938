/*
 * Runs one of several composable slot bodies behind a single three-argument function, with the
 * branch picked by the caseIndex given at construction. In most branches the first argument is a
 * scope or payload, the second is the composer and the third is the changed bitmask. Cases 1, 2, 7
 * and 8 test changed bits and call X() instead of their body when composerImpl.U returns false,
 * while every other branch runs its body on each call. Case 11 calls close() on a path, case 12
 * returns a modifier, the fallback returns false, and the rest return Unit. A wrong or missing
 * argument for the chosen case throws at the opening casts.
 */
package app.ui.detail2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.FillElement
import app.callbacks.ScopedTask
import app.state3.LambdaAdapter
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import keyscroll.FeatureFlags
import keyscroll.StringResources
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
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0

/**
 * Composable lambda bodies, chosen by [caseIndex].
 */
class ComposeSlotLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // caseIndex never changes after construction, so one instance always runs the same branch;
        // any index outside 0 to 12 falls through to the last branch.
        return when (caseIndex) {
            0 -> {
                // Only the composer is used here; the scope and the changed Int are cast for their
                // types and never read, so this body runs on every call.
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                val title = StringResources.stringResource(R.string.hero_press_back_trailer, composer)
                val composerImpl = composer as e1.n0_2
                val textStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).n
                val textColor = (composerImpl.j(ThemeWrapper.ColorsLocal) as ThemeColors).textPrimary
                // The theme spacing goes to c0.b_2.x as its fifth argument, with the constant 7,
                // to build the title's modifier on top of u1.n_2.b.
                val spacing = ThemeTokens.theme.spacing
                p5.g2_2.b(
                    title, c0.b_2.x(u1.n_2.b, 0f, 0f, 0f, spacing, 7), textColor, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 0, 0, 65528
                )
                Unit
            }
            1 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as e1.p_2
                var changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // Bits 6 are zero when the caller passed nothing about content, and then bit 4 or
                // bit 2 is filled in from composerImpl.h(content); for example, changed 0 with h
                // returning true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.h(content)) 4 else 2)
                }
                // The second argument to U is false only when the bits 0x13 read exactly 18,
                // meaning the values 2 and 16 are set and 1 is clear. For example, changed 4 gives
                // 4 and true, while changed 18 gives false.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Only the content's own bits, changed and 0xe, are forwarded; for example,
                    // changed 0x17 passes 6.
                    content.invoke(composer, changed and 0xe)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            2 -> {
                // text may be null; that case is handled further down by its own keyed branch
                // rather than an early return, so the h0() call is still matched by p(true).
                val text = p1 as String?
                val composer = p2 as e1.p_2
                var changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if ((changed and 6) == 0) {
                    // This is the same fill-in as in case 1 but through f(text); for example,
                    // changed 0 becomes 2 when f returns false.
                    changed = changed or (if (composerImpl.f(text)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.b_2.c
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = u1.a_2.c(composer, fillModifier)
                    val factory = u2.i_2.b
                    // h0() is matched by the p(true) after the text branch. The S check picks
                    // k(factory) or r0(), and the j_2 calls that follow pass measurePolicy,
                    // localMap, keyHash and modifier, each with its own u2.i_2 field.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    // Both branches call d0 with different constant keys and end with p(false), so
                    // the calls stay balanced whether or not text is null.
                    if (text != null) {
                        composerImpl.d0(-1863468621)
                        val textStyle = (composerImpl.j(p5.i2_2.a) as p5.h2_2).n
                        val textColor = b2.z.c(b2.z.e, 0.72f)
                        // The flags argument merges the text's bits, changed and 0xe, with 0x1b0;
                        // for example, changed 4 gives 0x1b4.
                        p5.g2_2.b(
                            text, androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), textColor, 0L, null, null,
                            0L, q3.k(3), 0L, 0, false, 2, 0, null, textStyle, composer, (changed and 0xe) or 0x1b0,
                            3072, 56824
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1862981301)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            3 -> {
                // Cases 3, 4 and 5 are identical, and case 6 differs only in its second b2.z.c
                // argument. None of them reads the scope or the changed bits.
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                c0.p_2.a(
                    w.l_2.g(androidx.compose.foundation.layout.b_2.c, b2.z.c(b2.z.b, 0.45f), b2.g0_2.b),
                    composer, 6
                )
                Unit
            }
            4 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                c0.p_2.a(
                    w.l_2.g(androidx.compose.foundation.layout.b_2.c, b2.z.c(b2.z.b, 0.45f), b2.g0_2.b),
                    composer, 6
                )
                Unit
            }
            5 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                c0.p_2.a(
                    w.l_2.g(androidx.compose.foundation.layout.b_2.c, b2.z.c(b2.z.b, 0.45f), b2.g0_2.b),
                    composer, 6
                )
                Unit
            }
            6 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                // The 0.35 here, against 0.45 in cases 3 to 5, is the only difference from those
                // branches.
                c0.p_2.a(
                    w.l_2.g(androidx.compose.foundation.layout.b_2.c, b2.z.c(b2.z.b, 0.35f), b2.g0_2.b),
                    composer, 6
                )
                Unit
            }
            7 -> {
                p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                // Here the test covers bits 0x11 and is false only when 16 is set and 1 is clear:
                // changed 16 gives false and 17 gives true. No bits are filled in first, because
                // the c0.b0_2 receiver is never checked.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val boxModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 14, 9)
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = u1.a_2.c(composer, boxModifier)
                    val factory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    val label = StringResources.stringResource(R.string.subtitle_delay_reset, composer)
                    val textStyle = f3.q0_2.a(
                        (composerImpl.j(p5.i2_2.a) as p5.h2_2).k, 0L, 0L, j3.t_2.i, null, 0L, 0L,
                        null, 0, 0, 0L, null, null, 16777211
                    )
                    p5.g2_2.b(
                        label, null, b2.z.e, 0L, null, null, 0L, q3.k(3), 0L, 0, false, 1, 0, null, textStyle,
                        composer, 384, 3072, 56826
                    )
                    // Unlike case 2, no d0 call wraps the text, so this single p(true) is the
                    // match for h0().
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            8 -> {
                // This branch is identical to case 7 except that the label comes from
                // R.string.player_sync_line.
                p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val boxModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f), 14, 9)
                    val measurePolicy = c0.p_2.d(u1.b_2.e, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = u1.a_2.c(composer, boxModifier)
                    val factory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, modifier, u2.i_2.d)
                    val label = StringResources.stringResource(R.string.player_sync_line, composer)
                    val textStyle = f3.q0_2.a(
                        (composerImpl.j(p5.i2_2.a) as p5.h2_2).k, 0L, 0L, j3.t_2.i, null, 0L, 0L,
                        null, 0, 0, 0L, null, null, 16777211
                    )
                    p5.g2_2.b(
                        label, null, b2.z.e, 0L, null, null, 0L, q3.k(3), 0L, 0, false, 1, 0, null, textStyle,
                        composer, 384, 3072, 56826
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            9 -> {
                // Cases 9 and 10 run without any changed-bit check and differ only in the constant
                // passed to d0.
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                val rowPolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.j, composer, 0)
                val composerImpl = composer as e1.n0_2
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val emptyModifier = u1.n_2.b
                val modifier = u1.a_2.c(composer, emptyModifier)
                val factory = u2.i_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                e1.j_2.E(composer, localMap, u2.i_2.e)
                e1.j_2.p(composer, keyHash, u2.i_2.g)
                e1.j_2.A(composer, u2.i_2.h)
                e1.j_2.E(composer, modifier, u2.i_2.d)
                // Nothing runs between d0 and p(false), so c0.b_2.f is the only call between this
                // group and the p(true) that matches h0().
                composerImpl.d0(878650218)
                composerImpl.p(false)
                c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(emptyModifier, p5.r_2.a))
                composerImpl.p(true)
                Unit
            }
            10 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as e1.p_2
                p3 as Int
                val rowPolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.j, composer, 0)
                val composerImpl = composer as e1.n0_2
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val emptyModifier = u1.n_2.b
                val modifier = u1.a_2.c(composer, emptyModifier)
                val factory = u2.i_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                e1.j_2.E(composer, localMap, u2.i_2.e)
                e1.j_2.p(composer, keyHash, u2.i_2.g)
                e1.j_2.A(composer, u2.i_2.h)
                e1.j_2.E(composer, modifier, u2.i_2.d)
                composerImpl.d0(142441025)
                composerImpl.p(false)
                c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(emptyModifier, p5.r_2.a))
                composerImpl.p(true)
                Unit
            }
            11 -> {
                // Only the path is used; the a2.e_2 and LayoutDirection arguments are cast and
                // dropped, and close() is called on path.a each time this branch runs.
                val path = p1 as b2.l_2
                p2 as a2.e_2
                p3 as LayoutDirection
                path.a.close()
                Unit
            }
            12 -> {
                val modifier = p1 as u1.q_2
                val composer = p2 as e1.p_2
                p3 as Int
                val composerImpl = composer as e1.n0_2
                // Each branch below ends with exactly one p(false) to match this d0.
                composerImpl.d0(20935548)
                val result: u1.q_2
                // When the flag read from FeatureFlags.LocalHighlightEnabled is false, no holders
                // are read or created, and u1.n_2.b is returned in place of the passed modifier.
                if (!(composerImpl.j(FeatureFlags.LocalHighlightEnabled) as Boolean)) {
                    composerImpl.p(false)
                    result = u1.n_2.b
                } else {
                    // Counts how often this modifier is recomposed.
                    var countHolder = composerImpl.R()
                    // Each of the three holders is built only when rememberedValue() returns the app.state.ComposerCompanion.Empty
                    // marker, and is then passed to updateRememberedValue.
                    val empty = e1.o_2.a
                    // The four R() reads happen in the same order on every pass, and each result
                    // is cast to the type created at that position. Reordering them would hand a
                    // holder to the wrong cast.
                    if (countHolder === empty) {
                        countHolder = longArrayOf(0L)
                        composerImpl.o0(countHolder)
                    }
                    val counts = countHolder as LongArray
                    // counts is a one-element LongArray changed in place, so the count grows
                    // without another updateRememberedValue call; the first pass takes it from 0 to 1.
                    counts[0] += 1L
                    // This e1.u1_2, started at 0L, is one shared instance: the ScopedTask and the
                    // LambdaAdapter below both receive it as lastCount.
                    var stateHolder = composerImpl.R()
                    if (stateHolder === empty) {
                        stateHolder = e1.u1_2(0L)
                        composerImpl.o0(stateHolder)
                    }
                    val lastCount = stateHolder as e1.u1_2
                    // The value is read after the increment, so on the third pass it is 3.
                    // e1.h0_2.d therefore receives a new value on each pass while the effect
                    // object stays the one created first.
                    val compositionCount: Long = counts[0]
                    var effect = composerImpl.R()
                    if (effect === empty) {
                        effect = ScopedTask(28, lastCount, null)
                        composerImpl.o0(effect)
                    }
                    e1.h0_2.d(composerImpl, compositionCount, effect as Function2<*, *, *>)
                    var drawBlock = composerImpl.R()
                    if (drawBlock === empty) {
                        drawBlock = LambdaAdapter(lastCount, 23)
                        composerImpl.o0(drawBlock)
                    }
                    // drawBlock, built once, is joined to the incoming modifier by y1.g_2.e; only
                    // this branch uses the modifier argument.
                    result = y1.g_2.e(modifier, drawBlock as Function1<*, *>)
                    composerImpl.p(false)
                }
                result
            }
            else -> {
                // This fallback casts three Int arguments and returns false whatever their values;
                // a non-Int argument throws ClassCastException.
                p1 as Int
                p2 as Int
                p3 as Int
                false
            }
        }
    }
}
