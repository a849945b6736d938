/*
 * Turns values into saveable forms through one Function2 entry point, with the branch chosen by
 * selector. Most branches cast p1 to r1.a_2 and p2 to a branch-specific type. They return a single
 * field, a list of fields, or a nested result of f3.f0_2.a that reuses the same p1. Branches 0, 3
 * and 4 take a composer instead and return Unit. Branches 22, 24 and 25 return false for certain
 * inputs instead of a value.
 */
package app.callbacks
import e1.U
import e1.X

/**
 * ValueConverter - save and restore converters
 *
 * Turns several value types into saveable values. [selector] picks the conversion.
 */
class ValueConverter(@JvmField val selector: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects conversion 0.
    constructor(ignored: Int) : this(0, 0)

    /**
     * Each branch casts its arguments without checks, so an argument of the wrong type throws
     * ClassCastException. Any selector not matched below, including negative ones, reaches the
     * else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                val composer = p1 as e1.p_2
                // Renders through ActionRenderer with the composer and returns Unit, so p2 is
                // ignored.
                ActionRenderer.render(e1.j_2.I(1), composer)
                Unit
            }
            1 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as e0.d0_2
                // Returns a two-element list holding the h() result of value.e.b and then that of
                // value.e.c.
                listOf(value.e.b.h(), value.e.c.h())
            }
            2 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as e0.d0_2
                // Same casts and result as branch 1.
                listOf(value.e.b.h(), value.e.c.h())
            }
            3 -> {
                // Skips the group when nothing changed
                val composer = p1 as e1.p_2
                val changed = p2 as Int
                val composerImpl = composer as e1.n0_2
                // Example: changed = 2 gives U(0, false), and changed = 3 gives U(1, true). X runs
                // only when U returns false.
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                Unit
            }
            4 -> {
                // Skips the group when nothing changed
                val composer = p1 as e1.p_2
                val changed = p2 as Int
                val composerImpl = composer as e1.n0_2
                // Same check as branch 3: with changed = 1, U gets (1, true).
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                Unit
            }
            5 -> {
                val itemScope = p1 as f0.u_2
                // Ignores p2 and returns an f0.c_2 built from k6.g_2.b(1), but p1 must still be an
                // f0.u_2 or the cast throws.
                f0.c_2(k6.g_2.b(1))
            }
            6 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as f0.z
                // Same list shape as branch 1, but it reads the fields under value.d.
                listOf(value.d.b.h(), value.d.c.h())
            }
            7 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as androidx.compose.ui.text.AnnotatedString
                // Stores value.e as it is and saves value.c through the nested converter
                // f3.f0_2.a, passing the same r1.a_2.
                arrayListOf(
                    value.e,
                    f3.f0_2.a(value.c, f3.f0_2.a, contextualSerializers)
                )
            }
            8 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.l_2
                value.a
            }
            9 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.p_2
                arrayListOf(
                    value.a,
                    value.b
                )
            }
            10 -> {
                val contextualSerializers = p1 as r1.a_2
                val q = p2 as q3.q_2
                // Wraps both q.a and q.b in r3.p_2 before each is converted with f3.f0_2.v, which
                // keeps their order in a two-element list.
                arrayListOf(
                    f3.f0_2.a(
                        r3.p_2(q.a),
                        f3.f0_2.v,
                        contextualSerializers
                    ),
                    f3.f0_2.a(
                        r3.p_2(q.b),
                        f3.f0_2.v,
                        contextualSerializers
                    )
                )
            }
            11 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as j3.t_2
                value.c
            }
            12 -> {
                val contextualSerializers = p1 as r1.a_2
                val range = p2 as f3.l_2
                // Stores range.a as it is, followed by range.b converted with f3.f0_2.i.
                arrayListOf(
                    range.a,
                    f3.f0_2.a(range.b, f3.f0_2.i, contextualSerializers)
                )
            }
            13 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.a_2
                value.a
            }
            14 -> {
                val contextualSerializers = p1 as r1.a_2
                val list = p2 as List<*>
                // Converts every element, so the result has the same size and order as the input,
                // and an empty list gives an empty list.
                list.map { f3.f0_2.a(
                    it as f3.e_2,
                    f3.f0_2.b,
                    contextualSerializers
                ) }
            }
            15 -> {
                // Splits the packed value into its high and low halves
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as f3.p0_2
                // Example: a = 0x0000000500000007 gives [5, 7]. A low half of 0xFFFFFFFF becomes
                // -1 because toInt keeps only the bits.
                arrayListOf(
                    (value.a shr 32).toInt(),
                    (value.a and 0xffffffffL).toInt()
                )
            }
            16 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as b2.v0_2
                // Builds three entries: value.a wrapped in b2.z, value.b wrapped in a2.b_2, and
                // value.c stored as it is.
                arrayListOf(
                    f3.f0_2.a(
                        b2.z(value.a),
                        f3.f0_2.p,
                        contextualSerializers
                    ),
                    f3.f0_2.a(
                        a2.b_2(value.b),
                        f3.f0_2.x,
                        contextualSerializers
                    ),
                    value.c
                )
            }
            17 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.k
                value.a
            }
            18 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.m_2
                value.a
            }
            19 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.d_2
                value.a
            }
            20 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as j3.p_2
                value.a
            }
            21 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as j3.q_2
                value.a
            }
            22 -> {
                val contextualSerializers = p1 as r1.a_2
                val p_2 = p2 as r3.p_2?
                if (p_2 != null && r3.p_2.a(p_2.a, r3.p_2.c)) {
                    false
                } else {
                    arrayListOf(
                        r3.p_2.d(p_2!!.a),
                        f3.f0_2.a(
                            r3.q_2(r3.p_2.c(p_2.a)),
                            f3.f0_2.w,
                            contextualSerializers
                        )
                    )
                }
            }
            23 -> {
                val contextualSerializers = p1 as r1.a_2
                val builderInit = p2 as f3.k
                arrayListOf(
                    builderInit.a,
                    f3.f0_2.a(
                        builderInit.b,
                        f3.f0_2.i,
                        contextualSerializers
                    )
                )
            }
            24 -> {
                val contextualSerializers = p1 as r1.a_2
                val unitType = (p2 as r3.q_2).a
                // Compares the field with two fixed constants through r3.q_2.a and returns 0 for
                // the first match, 1 for the second, and false for any other value.
                if (r3.q_2.a(unitType, 8589934592L)) {
                    0
                } else if (r3.q_2.a(unitType, 4294967296L)) {
                    1
                } else {
                    false
                }
            }
            25 -> {
                val contextualSerializers = p1 as r1.a_2
                val packedValue = p2 as a2.b_2?
                if (packedValue != null && a2.b_2.b(packedValue.a, 9205357640488583168L)) {
                    false
                } else {
                    arrayListOf(
                        Float.fromBits((packedValue!!.a shr 32).toInt()),
                        Float.fromBits((packedValue.a and 0xffffffffL).toInt())
                    )
                }
            }
            26 -> {
                // Saves the annotation together with its kind and range
                val contextualSerializers = p1 as r1.a_2
                val range = p2 as f3.e_2
                val value = range.a
                // The first matching is check sets the tag, so the order of checks decides the
                // tag. A value of any other class throws UnsupportedOperationException.
                val tag = when (value) {
                    is f3.u_2 -> f3.i_2.Paragraph
                    is f3.h0_2 -> f3.i_2.Span
                    is f3.s0_2 -> f3.i_2.VerbatimTts
                    is f3.r0_2 -> f3.i_2.Url
                    is f3.l_2 -> f3.i_2.Link
                    is f3.k -> f3.i_2.Clickable
                    is f3.j0_2 -> f3.i_2.String
                    else -> throw UnsupportedOperationException()
                }
                // Each tag chooses its own converter from f3.f0_2. The String tag stores field a
                // directly, with no nested conversion.
                val encode = when (tag) {
                    f3.i_2.Paragraph -> f3.f0_2.a(
                        value as f3.u_2, f3.f0_2.g, contextualSerializers
                    )
                    f3.i_2.Span -> f3.f0_2.a(
                        value as f3.h0_2, f3.f0_2.h, contextualSerializers
                    )
                    f3.i_2.VerbatimTts -> f3.f0_2.a(
                        value as f3.s0_2, f3.f0_2.c, contextualSerializers
                    )
                    f3.i_2.Url -> f3.f0_2.a(
                        value as f3.r0_2, f3.f0_2.d, contextualSerializers
                    )
                    f3.i_2.Link -> f3.f0_2.a(
                        value as f3.l_2, f3.f0_2.e, contextualSerializers
                    )
                    f3.i_2.Clickable -> f3.f0_2.a(
                        value as f3.k, f3.f0_2.f, contextualSerializers
                    )
                    f3.i_2.String -> (value as f3.j0_2).a
                }
                // Returns a five-element list in a fixed order: the tag, the encoded value, and
                // then range.b, range.c and range.d.
                arrayListOf(tag, encode, range.b, range.c, range.d)
            }
            27 -> {
                val contextualSerializers = p1 as r1.a_2
                val variations = (p2 as m3.b_2).c
                // Converts each variation with f3.f0_2.z, keeping the list order.
                variations.map { f3.f0_2.a(
                    it as m3.a_2,
                    f3.f0_2.z,
                    contextualSerializers
                ) }
            }
            28 -> {
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as m3.a_2
                // Stores only the language-tag string of value.a.
                value.a.toLanguageTag()
            }
            else -> {
                // Wraps the three fields in q3.f_2, q3.h_2 and q3.g_2 and converts them with B, C
                // and D, returning the results in that order.
                val contextualSerializers = p1 as r1.a_2
                val value = p2 as q3.i_2
                arrayListOf(
                    f3.f0_2.a(
                        q3.f_2(value.a), f3.f0_2.B, contextualSerializers
                    ),
                    f3.f0_2.a(
                        q3.h_2(value.b), f3.f0_2.C, contextualSerializers
                    ),
                    f3.f0_2.a(
                        q3.g_2(value.c), f3.f0_2.D, contextualSerializers
                    )
                )
            }
        }
    }
}
