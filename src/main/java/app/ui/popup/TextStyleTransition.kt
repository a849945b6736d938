/*
 * Composes drawContent under a text style blended between from and to by the current fraction.
 * Each call reads fraction, colorFrom and colorTo from their values. It builds the span style and
 * the paragraph style field by field, combines them, and optionally replaces the colour with
 * colorTo. It then passes colorFrom's colour, the style and a wrapper around drawContent and owner
 * to c1.z.b. When U refuses the change mask, nothing is built and only X is called.
 */
package app.ui.popup

import app.lambda.u0_2
import app.lambda.v0_2
import app.text.range.i0_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import e1.U
import e1.X

class TextStyleTransition(
    val from: f3.q0_2,
    val to: f3.q0_2,
    fraction: u.s1_2<*>,
    colorFrom: u.s1_2<*>,
    val animateColor: Boolean,
    colorTo: u.s1_2<*>,
    val drawContent: Function3<*, *, *, *>,
    val owner: c1.w_2
) : Function2<e1.p_2, Number, Unit> {
    /**
     * Each u.s1_2 constructor argument is stored as e1.k3_2, and only its value is read.
     */
    val fraction: e1.k3_2<*> = fraction
    val colorFrom: e1.k3_2<*> = colorFrom
    val colorTo: e1.k3_2<*> = colorTo

    override fun invoke(composer: e1.p_2, changed: Number) {
        val flags = changed.toInt()
        val shouldCompose = (flags and 3) != 2
        val force = flags and 1
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(force, shouldCompose)) {
            // fraction's value must be a Number. For example, 0.25 becomes the single weight used
            // by every interpolation below.
            val floatValue = (fraction.value as Number).toFloat()

            val fromSpan = from.a
            val toSpan = to.a
            val fromForeground = fromSpan.a
            val toForeground = toSpan.a

            // The foreground has three cases. If neither side is q3.b_2, the two b() colours go
            // through b2.g0_2.v. If both are q3.b_2, brush and alpha are blended separately. If
            // only one is, i0_2.b receives the whole objects. A blended colour equal to 16L maps
            // to q3.n_2.a instead of being wrapped in q3.c_2.
            val foreground: q3.o_2 = if (fromForeground !is q3.b_2 && toForeground !is q3.b_2) {
                val lerpedColor = b2.g0_2.v(fromForeground.b(), toForeground.b(), floatValue)
                if (lerpedColor != 16L) q3.c_2(lerpedColor) else q3.n_2.a
            } else if (fromForeground is q3.b_2 && toForeground is q3.b_2) {
                // A null brush gives q3.n_2.a. A b2.z0 brush is turned into a colour with alpha,
                // under the same 16L rule. A u0_2 brush keeps its brush form, and any other brush
                // type throws NoWhenBranchMatchedException.
                val brush = i0_2.b(fromForeground.a, toForeground.a, floatValue) as b2.v_2?
                val alpha = jb.n6_2.D(fromForeground.b, toForeground.b, floatValue)
                if (brush != null) {
                    if (brush is b2.z0) {
                        val solidColor = jb.n6_2.F(brush.a, alpha)
                        if (solidColor != 16L) {
                            q3.c_2(solidColor)
                        } else {
                            q3.n_2.a
                        }
                    } else if (brush is u0_2) {
                        q3.b_2(brush, alpha)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    q3.n_2.a
                }
            } else {
                i0_2.b(fromForeground, toForeground, floatValue) as q3.o_2
            }

            val fontFamily = i0_2.b(fromSpan.f, toSpan.f, floatValue) as j3.j_2?
            val fontSize = i0_2.c(fromSpan.b, toSpan.b, floatValue)
            val fromWeight = fromSpan.c ?: j3.t_2.h
            val toWeight = toSpan.c ?: j3.t_2.h
            // Missing weights count as j3.t_2.h. The combined value is clamped to 1..1000, so 1200
            // becomes 1000 and 0 becomes 1.
            val coerceIn = j3.t_2(jb.n6_2.E(floatValue, fromWeight.c, toWeight.c).coerceIn(1, 1000))
            val fontStyle = i0_2.b(fromSpan.d, toSpan.d, floatValue) as j3.p_2?
            val fontSynthesis = i0_2.b(fromSpan.e, toSpan.e, floatValue) as j3.q_2?
            val featureSettings = i0_2.b(fromSpan.g, toSpan.g, floatValue) as String?
            val letterSpacing = i0_2.c(fromSpan.h, toSpan.h, floatValue)
            // A null shift on either side counts as 0.0f.
            val shift = jb.n6_2.D(fromSpan.i?.a ?: 0.0f, toSpan.i?.a ?: 0.0f, floatValue)
            // A missing transform on either side counts as q3.p_2.c, and its two components are
            // blended separately.
            val fromTransform = fromSpan.j ?: q3.p_2.c
            val toTransform = toSpan.j ?: q3.p_2.c
            val transform = q3.p_2(
                jb.n6_2.D(fromTransform.a, toTransform.a, floatValue),
                jb.n6_2.D(fromTransform.b, toTransform.b, floatValue)
            )
            val localeList = i0_2.b(fromSpan.k, toSpan.k, floatValue) as m3.b_2?
            val background = b2.g0_2.v(fromSpan.l, toSpan.l, floatValue)
            val decoration = i0_2.b(fromSpan.m, toSpan.m, floatValue) as q3.l_2?
            val fromShadow = fromSpan.n
            val toShadow = toSpan.n
            // If only one side has a shadow, the other side is taken as a copy of it with its
            // colour passed through b2.z.c(..., 0.0f) and its b and c unchanged. This gives
            // b2.g0_2.u two non-null ends.
            val shadow: v0_2? = if (fromShadow == null && toShadow == null) {
                null
            } else {
                val startShadow = fromShadow ?: v0_2(b2.z.c(toShadow!!.a, 0.0f), toShadow.b, toShadow.c)
                val endShadow = toShadow ?: v0_2(b2.z.c(fromShadow!!.a, 0.0f), fromShadow.b, fromShadow.c)
                b2.g0_2.u(startShadow, endShadow, floatValue)
            }
            val fromPlatformSpan = fromSpan.o
            val toPlatformSpan = toSpan.o
            // The result is null only when both sides are null. Otherwise it is fromPlatformSpan,
            // or f3.y_2.a when that is null; toPlatformSpan's content is never used.
            val platformSpan = if (fromPlatformSpan == null && toPlatformSpan == null) {
                null
            } else {
                fromPlatformSpan ?: f3.y_2.a
            }
            val drawStyle = i0_2.b(fromSpan.p, toSpan.p, floatValue) as d2.e_2?
            val shiftValue = q3.a_2(shift)

            val spanStyle = f3.h0_2(
                foreground, fontSize, coerceIn, fontStyle, fontSynthesis, fontFamily,
                featureSettings, letterSpacing, shiftValue, transform, localeList, background, decoration, shadow, platformSpan, drawStyle
            )

            val fromParagraph = from.b
            val toParagraph = to.b
            // The raw values are wrapped in q3.k and q3.m_2 so that i0_2.b works on objects, then
            // unwrapped through a. Line break and hyphens below follow the same pattern.
            val coerceIn2 = (i0_2.b(q3.k(fromParagraph.a), q3.k(toParagraph.a), floatValue) as q3.k).a
            val coerceIn3 = (i0_2.b(q3.m_2(fromParagraph.b), q3.m_2(toParagraph.b), floatValue) as q3.m_2).a
            val lineHeight = i0_2.c(fromParagraph.c, toParagraph.c, floatValue)
            val fromIndent = fromParagraph.d ?: q3.q_2.c
            val toIndent = toParagraph.d ?: q3.q_2.c
            val indent = q3.q_2(
                i0_2.c(fromIndent.a, toIndent.a, floatValue),
                i0_2.c(fromIndent.b, toIndent.b, floatValue)
            )
            var platformParagraph = fromParagraph.e
            val toPlatformParagraph = toParagraph.e
            // When both sides are null the result stays null; otherwise a missing side counts as
            // f3.x_2.c. If the two a flags match, startPlatform is kept as it is, so b is not
            // blended. Otherwise b and a both go through i0_2.b.
            platformParagraph = if (platformParagraph == null && toPlatformParagraph == null) {
                null
            } else {
                val startPlatform = platformParagraph ?: f3.x_2.c
                val endPlatform = toPlatformParagraph ?: f3.x_2.c
                if (startPlatform.a != endPlatform.a) {
                    f3.x_2(
                        (i0_2.b(f3.j_2(startPlatform.b), f3.j_2(endPlatform.b), floatValue) as f3.j_2).a,
                        i0_2.b(startPlatform.a, endPlatform.a, floatValue) as Boolean
                    )
                } else {
                    startPlatform
                }
            }
            val lineHeightStyle = i0_2.b(fromParagraph.f, toParagraph.f, floatValue) as q3.i_2?
            val lineBreak = (i0_2.b(q3.e_2(fromParagraph.g), q3.e_2(toParagraph.g), floatValue) as q3.e_2).a
            val hyphens = (i0_2.b(q3.d_2(fromParagraph.h), q3.d_2(toParagraph.h), floatValue) as q3.d_2).a
            val textMotion = i0_2.b(fromParagraph.i, toParagraph.i, floatValue) as q3.s_2?

            val paragraphStyle = f3.u_2(coerceIn2, coerceIn3, lineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion)

            val textStyle = f3.q0_2(spanStyle, paragraphStyle)

            // When animateColor is true, a copy is made with colorTo's colour as the second
            // argument and zeros or nulls elsewhere. 16777214 is passed as is.
            val resolvedStyle = if (animateColor) {
                f3.q0_2.a(
                    textStyle, (colorTo.value as b2.z).a, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214
                )
            } else {
                textStyle
            }

            // colorFrom's value must be a b2.z. Its a field becomes the first argument whether or
            // not animateColor replaced the style's colour.
            val contentColor = (colorFrom.value as b2.z).a
            c1.z.b(
                contentColor,
                resolvedStyle,
                o1.x_2.e(
                    1157484991,
                    b1.c0_2(drawContent, owner),
                    composer
                ),
                composer,
                384
            )
        } else {
            composerImpl.X()
        }
    }
}
