/*
 * Wraps a content callback as a three-argument function: each invoke asks the composer, via
 * shouldExecute and bits of changed, whether to run content with zero or call X instead.
 */
package app.catalog

import app.dispatch.z1_2
import app.state.n0_2
import app.state.p_2

class ButtonLambda(private val kind: Int, private val content: (p_2, Int) -> Unit) : (z1_2, p_2, Int) -> Unit {
    override fun invoke(scope: z1_2, composer: p_2, changed: Int) {
        when (kind) {
            0 -> { if ((composer as Composer).shouldExecute((changed and 0x11) != 16, changed and 1)) { content(composer, 0) } else { composer.X() } }
            else -> { if ((composer as Composer).shouldExecute((changed and 0x11) != 16, changed and 1)) { content(composer, 0) } else { composer.X() } }
        }
    }
}
