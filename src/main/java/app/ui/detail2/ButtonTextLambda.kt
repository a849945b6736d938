/*
 * Composable-style lambda whose only outcomes are passing its text to g2_2.b or calling X on the
 * composer.
 */
package app.ui.detail2

import app.dispatch.z1_2
import app.state.n0_2
import app.state.p_2
import e1.U
import e1.X
import p5.g2_2
private class ButtonTextLambda(
    private val text: String,
    private val kind: Int
) : (z1_2, p_2, Int) -> Unit {
    override fun invoke(p1: z1_2, composer: p_2, changed: Int) {
        // The cast throws ClassCastException for any composer that is not n0_2. U's second
        // argument is false only when changed and 0x11 is exactly 16: changed 16 gives false, 17
        // gives true.
        val composerImpl = composer as n0_2
        // Draws the label unless the composer can skip this group
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            g2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120,
                120830)
        } else {
            composerImpl.X()
        }
    }
}
