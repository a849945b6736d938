/*
 * Builds one container node from a surface style. It resolves a container color and a shadow
 * value, then layers surface, semantics and pointer handling onto modifier, and emits the node
 * with content as its child. The semantics block and the pointer handler are each read through R.
 * When R returns the e1.o_2.a sentinel, the value is created and handed to o0.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import e1.R
import e1.S
import e1.U
import e1.X
import e1.c
import e1.d
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0
import androidx.compose.ui.unit.Density
import androidx.compose.ui.platform.LocalDensity

class PointerModifierContent(
    val modifier: u1.q_2,
    val contentColorService: b2.w0,
    val state: Long,
    val elevation: Float,
    val itemColors: w.t_2,
    val cornerSize: Float,
    val content: o1.s_2,
) : (e1.p_2, Int) -> Unit {
    override fun invoke(composer: e1.p_2, changed: Int) {
        // shouldRun is false only when the low two bits of changed equal 2. Bit 0 is passed to U
        // on its own, and X runs whenever U returns false.
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, shouldRun)) {
            val resolvedState = SurfaceStyling.containerColor(state, elevation, composer)
            val density = composerImpl.j(LocalDensity)
            // cornerSize goes through j0 of the current Density to get the shadow value.
            val shadowPx = (density as Density).j0(cornerSize)
            val surface = SurfaceStyling.surfaceModifier(modifier, contentColorService, resolvedState, itemColors, shadowPx)
            // R is called twice in a fixed order, semantics block first and pointer handler
            // second. Each result is checked against the same sentinel, and any other value is
            // used as it is.
            var semanticsBlock = composerImpl.R()
            val empty = e1.o_2.a
            if (semanticsBlock === empty) {
                semanticsBlock = ab.o_2(3)
                composerImpl.o0(semanticsBlock)
            }
            val withSemantics = c3.r_2.a(surface, false, semanticsBlock as (Any?) -> Unit)
            var pointerHandler = composerImpl.R()
            if (pointerHandler === empty) {
                pointerHandler = PointerBlocker.handler
                composerImpl.o0(pointerHandler)
            }
            val withPointer = o2.l0_2.a(withSemantics, Unit, pointerHandler as PointerInputEventHandler)
            // The node uses the policy from c0.p_2.d with u1.b_2.a and true. content is invoked
            // with flag word 0, only after every node property has been set.
            val measurePolicy = c0.p_2.d(u1.b_2.a, true)
            val keyHash = e1.j_2.n(composer)
            val locals = composerImpl.l()
            val materialized = u1.a_2.c(composer, withPointer)
            val factory = u2.i_2.b
            // Emit the box node: create it while inserting, otherwise reuse it.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, measurePolicy, u2.i_2.f)
            e1.j_2.E(composer, locals, u2.i_2.e)
            val setKeyHash = u2.i_2.g
            if (composerImpl.S || composerImpl.R() != keyHash) {
                a0.f_2.t(keyHash, composerImpl, keyHash, setKeyHash)
            }
            e1.j_2.E(composer, materialized, u2.i_2.d)
            content.invoke(composer, 0)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }
}
