/*
 * Modifier element that makes a d2_2 node from a state and, on update, pushes a size resolved from
 * that state and the node's density into the node. equals and hashCode compare only state.
 */
package app.state3

import app.state3.b2_2
import app.state3.d2_2

internal class ModifierElement(
    val state: f3.q0_2,
) : u2.c1_2<d2_2>() {
    override fun f(): d2_2 {
        return d2_2(state)
    }

    override fun h(p: d2_2) {
        val density = u2.m_2.g(p).D
        val resolvedSize = f3.g0_2.h(state, density)
        p.T0(resolvedSize, u2.o_2.e(p, v2.n1_2.k) as j3.i_2)
        // The node's t must be set before the update, or b0.b_2.b is called with the message
        // below.
        val minSizeState = p.t ?: b0.b_2.b("Min size state is not set.")
        b2_2.a(
            minSizeState,
            null,
            null,
            resolvedSize,
            23
        )
        u2.o_2.j(p)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? ModifierElement ?: return false
        return state == otherModifier.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
