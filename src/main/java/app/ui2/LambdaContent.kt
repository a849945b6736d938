/*
 * Implements one two-argument function object whose behaviour depends on kind. Kinds 0, 1 and 2
 * treat the arguments as an e1.p_2 and a flag word, do their work only when U returns true, and
 * call X otherwise. Kinds 3, 4 and every other value treat the arguments as an f0.u_2 scope and a
 * list index, pick an element of structure, and copy field a of leaf's result into a new f0.c_2.
 * What leaf and structure must hold changes with kind, so a mismatched pair fails with
 * ClassCastException when invoked.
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

class LambdaContent(val leaf: Any?, val structure: Any?, val kind: Int) : (Any?, Any?) -> Any {

    /**
     * Builds a kind 2 instance with scope in leaf and block in structure, the order that branch 2
     * reads them back in.
     */
    constructor(block: (Any?, Any?, Any?) -> Any?, scope: c1.w_2) : this(scope, block, 2)

    override fun invoke(obj: Any?, state: Any?): Any = when (kind) {
        1 -> {
            val composer = obj as e1.p_2
            val changed = (state as Number).toInt()
            // Only the low two bits of changed count here. A value of 2 in them, as for changed =
            // 2 or 6, makes shouldRun false, while 0, 1 or 3 make it true. Bit 0 goes to U
            // separately.
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, shouldRun)) {
                (leaf as o1.s_2).invoke(structure as ArrayList<*>, composer, 0)
            } else {
                composerImpl.X()
            }
            Unit
        }
        2 -> {
            val composer = obj as e1.p_2
            val changed = (state as Number).toInt()
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, shouldRun)) {
                // The block receives leaf as its first argument and the constant 6 as its flag
                // word.
                val block = structure as (Any?, Any?, Any?) -> Any?
                block.invoke(leaf as c1.w_2, composer, 6)
            } else {
                composerImpl.X()
            }
            Unit
        }
        3 -> {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            // index must be inside structure's bounds, or List.get throws
            // IndexOutOfBoundsException. Only field a of leaf's result is carried into the new
            // f0.c_2.
            val span = ((leaf as io.ktor.http.cio.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
        4 -> {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            val span = ((leaf as io.ktor.http.cio.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
        0 -> run {
            val composer = obj as e1.p_2
            val changed = (state as Number).toInt()
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, shouldRun)) {
                // Kind 0 sizes the row from ItemMetrics and combines that with leaf, which must be
                // a c0.n1_2, through c0.b_2.s.
                val minWidth = ItemMetrics.minWidth
                val minHeight = ItemMetrics.minHeight
                val modifier = c0.b_2.s(
                    androidx.compose.foundation.layout.b_2.a(u1.n_2.b, minWidth, minHeight),
                    leaf as c0.n1_2,
                )
                val arrangement = c0.i_2.e
                val content = structure as (Any?, Any?, Any?) -> Any?
                val rowPolicy = c0.w1_2.a(arrangement, u1.b_2.k, composer, 54)
                val keyHash = e1.j_2.n(composer)
                val locals = composerImpl.l()
                val materialized = u1.a_2.c(composer, modifier)
                val factory = u2.i_2.b
                // Emit the row node: create it while inserting, otherwise reuse it.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                e1.j_2.E(composer, rowPolicy, u2.i_2.f)
                e1.j_2.E(composer, locals, u2.i_2.e)
                val setKeyHash = u2.i_2.g
                // a0.f_2.t runs when S is true, or when R returns anything other than the current
                // keyHash.
                if (composerImpl.S || composerImpl.R() != keyHash) {
                    a0.f_2.t(keyHash, composerImpl, keyHash, setKeyHash)
                }
                e1.j_2.E(composer, materialized, u2.i_2.d)
                // structure is the row's content. It runs after every node property is set and
                // before p(true).
                content.invoke(c0.a2_2.a, composer, 6)
                composerImpl.p(true)
            } else {
                composerImpl.X()
            }
            Unit
        }
        else -> run {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            val span = ((leaf as kb.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
    }
}
