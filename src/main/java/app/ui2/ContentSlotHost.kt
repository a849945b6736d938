/*
 * Exposes one content slot as a function of a composer and a change mask. When U returns true, it
 * reads a column policy, a hash, locals and a materialized value and hands them to E between h0
 * and p(true) in a fixed order, then calls content with c0.b0_2.a and 6. When U returns false,
 * only X is called.
 */
package app.ui2
import e1.R
import e1.S
import e1.U
import e1.X
import e1.c
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

class ContentSlotHost(
    val content: o1.s_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as e1.p_2
        val changed = (p2 as Number).toInt()
        // Only the low two bits of changed matter here: 2 makes shouldCompose false, while 0, 1 or
        // 3 make it true.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val hash = e1.j_2.n(composer)
            val locals = composerImpl.l()
            val materialized = u1.a_2.c(composer, u1.n_2.b)
            val constructor = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, columnPolicy, u2.i_2.f)
            e1.j_2.E(composer, locals, u2.i_2.e)
            val setHash = u2.i_2.g
            if (composerImpl.S || composerImpl.R() != hash) {
                a0.f_2.t(hash, composerImpl, hash, setHash)
            }
            e1.j_2.E(composer, materialized, u2.i_2.d)
            content.invoke(c0.b0_2.a, composer, 6)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
