/*
 * Lays out an outer node with content padding and a column policy, holding up to two optional text
 * slots followed by an inner aligned box with a third slot. Each optional slot that is present is
 * wrapped in a SlotWrapper, given its typography style and color, and passed to a.b_2.d. The third
 * slot is always emitted with thirdColor. The inner node repeats the outer node's order of h0,
 * then k or r0, then the setters, hash and modifier, and the two trailing p(true) calls pair with
 * the two h0 calls.
 */
package app.ui2
import e1.R
import e1.S
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

class TwoSlotContent(
    val firstContent: ((Any?, Any?) -> Any?)?,
    val secondContent: ((Any?, Any?) -> Any?)?,
    iconColor: Long,
    val firstColor: Long,
    val secondColor: Long,
    val thirdColor: Long,
    val thirdContent: o1.s_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as e1.p_2
        val changed = (p2 as Number).toInt()
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            val modifier = c0.b_2.s(u1.n_2.b, DialogSpacing.contentPadding)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val hash = e1.j_2.n(composer)
            val locals = composerImpl.l()
            val materialized = u1.a_2.c(composer, modifier)
            val constructor = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = u2.i_2.f
            e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.i_2.e
            e1.j_2.E(composer, locals, setLocals)
            val setHash = u2.i_2.g
            // t runs when S is true or when R() differs from the hash read before h0, so a node
            // whose hash is unchanged skips it.
            if (composerImpl.S || composerImpl.R() != hash) {
                a0.f_2.t(hash, composerImpl, hash, setHash)
            }
            val setModifier = u2.i_2.d
            e1.j_2.E(composer, materialized, setModifier)
            // Empty group for the slot that has no content here
            composerImpl.d0(346092326)
            composerImpl.p(false)
            val first = firstContent
            // The null and present cases pass neighbouring numbers to d0 (346396529 versus
            // 346396530), so switching a slot between null and non-null never reuses the other
            // case's number. Both cases are followed by p(false).
            if (first == null) {
                composerImpl.d0(346396529)
            } else {
                composerImpl.d0(346396530)
                val style = TypographyValues.styleFor(d1.g_2.e, composer)
                // The slot is wrapped with index 0 and the number 71284337, and a.b_2.d receives
                // 384 as its last argument. The second slot uses index 1 and 705583346 in the same
                // way.
                val content = o1.x_2.e(71284337, SlotWrapper(0, first), composer)
                a.b_2.d(firstColor, style, content, composer, 384)
            }
            composerImpl.p(false)
            val second = secondContent
            if (second == null) {
                composerImpl.d0(347174009)
            } else {
                composerImpl.d0(347174010)
                val style = TypographyValues.styleFor(d1.g_2.g, composer)
                val content = o1.x_2.e(705583346, SlotWrapper(1, second), composer)
                a.b_2.d(secondColor, style, content, composer, 384)
            }
            composerImpl.p(false)
            val alignedModifier = c0.t0_2(u1.b_2.o)
            val boxPolicy = c0.p_2.d(u1.b_2.a, false)
            val boxHash = e1.j_2.n(composer)
            val boxLocals = composerImpl.l()
            val boxMaterialized = u1.a_2.c(composer, alignedModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                // The inner box reuses the constructor and setters read for the outer node, with
                // its own policy, hash, locals and aligned modifier.
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
            e1.j_2.E(composer, boxLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != boxHash) {
                a0.f_2.t(boxHash, composerImpl, boxHash, setHash)
            }
            e1.j_2.E(composer, boxMaterialized, setModifier)
            val thirdStyle = TypographyValues.styleFor(d1.g_2.b, composer)
            // The third slot is passed directly with 0 as the last argument, unlike the wrapped
            // optional slots, which pass 384.
            a.b_2.d(thirdColor, thirdStyle, thirdContent, composer, 0)
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
