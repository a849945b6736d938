/*
 * Acts as a three-argument callback whose output depends on variant. Variants 0 and 1 treat p1 as
 * an inner field callback, draw the subtitle before it when text is empty, and then invoke it.
 * Variant 2 and every other value ignore p1 and build a column node that holds the text and
 * subtitle lines. Every branch takes its composer from p2 and a change bitmask from p3, and calls
 * composer.X when composer.U returns false.
 */
package app.callbacks

import ui.theme.h2_2
import ui.theme.i2_2
import app.theme2.AppColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d0
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

/**
 * Text content of the account screen; [variant] 0 and 1 are text field decorations
 * showing [subtitle] as placeholder, 2 and any other value are card bodies.
 */
class AccountCardLambda(
    private val text: String,
    private val subtitle: String,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // start and modifier are read for every variant, but only variant 2 and the else branch
        // use them.
        val start = u1.b_2.m
        val modifier = u1.n_2.b
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as e1.n0_2
                var changed = p3 as Int
                // When bits 1–2 of changed are both clear, they are filled from
                // composer.h(innerTextField), with 4 if it returns true and 2 otherwise; changed 0
                // becomes 4 or 2, while changed 6 is kept as it is.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(innerTextField)) 4 else 2)
                }
                // The second argument is false only when bits 0, 1 and 4 equal 18 exactly, so
                // changed 18 or 50 gives false and 19 or 20 gives true; bit 0 is passed separately
                // as the first argument.
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    // Both paths call d0 and then p(false), each with its own constant, so the
                    // calls stay paired whether or not the subtitle is drawn.
                    if (text.isEmpty()) {
                        composer.d0(-370267888)
                        val style = (composer.j(i2_2.a) as h2_2).k
                        val color = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                        g2_2.b(subtitle, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                        composer.p(false)
                    } else {
                        composer.d0(-370050144)
                        composer.p(false)
                    }
                    // This runs after the optional subtitle, so the subtitle is emitted before the
                    // field; the mask 0xe passes on only bits 1–3, so changed 0x17 passes 6.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composer.X()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as e1.n0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(innerTextField)) 4 else 2)
                }
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    // Unlike variant 0, an empty subtitle also takes the empty path: when text and
                    // subtitle are both empty, variant 0 still draws an empty string, while
                    // variant 1 draws nothing before the field.
                    if (text.isEmpty() && subtitle.length > 0) {
                        composer.d0(-1110049326)
                        val style = (composer.j(i2_2.a) as h2_2).k
                        val color = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                        g2_2.b(subtitle, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                        composer.p(false)
                    } else {
                        composer.d0(-1109812238)
                        composer.p(false)
                    }
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    composer.X()
                }
            }
            2 -> {
                val composer = p2 as e1.n0_2
                val changed = p3 as Int
                // The column branches test mask 0x11 against 16, so only bits 0 and 4 count:
                // changed 16 or 18 gives false, and 17 gives true.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = ThemeTokens.theme
                    val columnModifier = c0.b_2.t(modifier, spacing.lg)
                    val measurePolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.h(spacing.xs), start, composer, 0)
                    // keyHash, locals and materialized are gathered before h0 is called, and the
                    // e1.j_2.E calls that follow write them in.
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = u2.i_2.b
                    // column node
                    composer.h0()
                    // composer.S chooses between k(factory) and r0(), and the same setters run
                    // after either call.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, locals, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // Children are emitted between the setters and p(true). Variant 2 uses style
                    // field i with the muted colour for text and field l with textPrimary for
                    // subtitle, and takes spacing from ThemeTokens.theme.lg and xs.
                    val titleStyle = (composer.j(i2_2.a) as h2_2).i
                    val titleColor = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).muted
                    g2_2.b(text, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val subtitleStyle = (composer.j(i2_2.a) as h2_2).l
                    val subtitleColor = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).textPrimary
                    g2_2.b(subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
                    composer.p(true)
                } else {
                    composer.X()
                }
            }
            else -> {
                val composer = p2 as e1.n0_2
                val changed = p3 as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // This differs from variant 2: modifier is passed through b_2.f with 1.0f and
                    // then PaddingModifiers.padding with 20, and c0.y_2.a with c0.i_2.c takes the
                    // place of columnMeasurePolicy.
                    val columnModifier = app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), 20)
                    val measurePolicy = c0.y_2.a(c0.i_2.c, start, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = u2.i_2.b
                    // column node
                    composer.h0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, locals, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    // Here text uses style field h, and subtitle later uses field l with
                    // textSecondary instead of textPrimary.
                    val titleStyle = (composer.j(i2_2.a) as h2_2).h
                    val titleColor = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).muted
                    g2_2.b(text, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    // spacer between title and subtitle
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, ThemeTokens.theme.xs))
                    val subtitleStyle = (composer.j(i2_2.a) as h2_2).l
                    val subtitleColor = (composer.j(ThemeWrapper.ColorsLocal) as AppColors).textSecondary
                    g2_2.b(subtitle, null, subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530)
                    composer.p(true)
                } else {
                    composer.X()
                }
            }
        }
    }
}
