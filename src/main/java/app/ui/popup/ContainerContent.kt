/*
 * When U accepts the change mask, it builds a modifier labelled "Container" and combines it
 * through y1.g_2.f with a b1.d2_2 made from three inputs: a MutablePropertyRef over valueState,
 * the insets, and an alignment from anchorState. It then writes a measure policy, the locals, the
 * key hash and that modifier through e1.j_2.E, runs content, and calls p(true). When U refuses,
 * only X is called. Content always runs after every write, between the h0 call and p(true).
 */
package app.ui.popup

import kotlin.jvm.functions.Function2
import e1.R
import e1.S
import e1.U
import e1.X
import e1.c
import e1.d
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

class ContainerContent(
    val valueState: e1.l1_2<*>,
    val anchorState: b1.d4_2,
    val insets: c0.n1_2,
    val content: o1.s_2
) : Function2<e1.p_2, Number, Unit> {
    override fun invoke(composer: e1.p_2, changed: Number) {
        val flags = changed.toInt()
        // Only the low two bits decide this. For changed = 2, 2 and 3 = 2, so shouldCompose is
        // false; 0, 1 or 3 make it true. force is the lowest bit alone.
        val shouldCompose = (flags and 3) != 2
        val force = flags and 1
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(force, shouldCompose)) {
            val modifier = s2.d0_2.k(androidx.compose.ui.Modifier, "Container")
            // This uses the one-argument constructor, which gives kind 0, so reads and writes go
            // to valueState's value.
            val valueRef = MutablePropertyRef(valueState)
            val alignment = c1.z.c(anchorState)
            val spacing = b1.i2_2.a
            val positionedModifier = y1.g_2.f(
                modifier,
                b1.d2_2(valueRef, insets, alignment, 0)
            )
            val measurePolicy = c0.p_2.d(u1.b_2.a, true)
            val compositeKeyHash = e1.j_2.n(composer)
            val localMap = composerImpl.l()
            val materializedModifier = u1.a_2.c(composer, positionedModifier)
            val factory = u2.i_2.b
            composerImpl.h0()
            // When S is true the factory is passed to k; otherwise r0 is called. The E writes
            // below run in both cases.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, measurePolicy, u2.i_2.f)
            e1.j_2.E(composer, localMap, u2.i_2.e)
            val setCompositeKeyHash = u2.i_2.g
            // The key hash is handed to a0.f_2.t only when S is true or R returns a different
            // value, so an unchanged hash is not written again.
            if (composerImpl.S || composerImpl.R() != compositeKeyHash) {
                a0.f_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            e1.j_2.E(composer, materializedModifier, u2.i_2.d)
            content.invoke(composer, 0)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }
}
