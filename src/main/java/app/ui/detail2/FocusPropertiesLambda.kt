/*
 * Runs one of three fixed call patterns on a q_2 receiver, chosen by kind and op, using the stored
 * arg.
 */
package app.ui.detail2

import z1.q_2
import z1.x_2

// kind picks which of the merged focusProperties blocks runs
internal class FocusPropertiesLambda(
    private val arg : x_2?,
    private val op  : Boolean,
    private val kind: Int
) : (q_2) -> Unit {
    override fun invoke(p1: q_2) {
        when (kind) {
            0 -> if (op) p1.i(arg) else p1.c(arg)
            // Kind 1 swaps kind 0's choice, so op true calls c; both pass arg even when null.
            1 -> if (op) p1.c(arg) else p1.i(arg)
            else -> {
                // Any other kind passes op to d.
                p1.d(op)
                if (arg != null) {
                    p1.b(arg)
                }
            }
        }
    }
}
