/*
 * Copies the flag from the event's b() into state and calls onActive when it is true. Modes 2 and
 * 3 skip a null onActive, while any other mode uses !!, which throws NullPointerException if
 * onActive is null and the flag is true; every mode casts the event to g0_2.
 */
package app.ui.detail2

import app.state.l1_2
import z1.f0_2
import z1.g0_2

// Class: StateChangeListener
class StateChangeListener(
    val onActive: (() -> Unit)?,
    val state: l1_2<Boolean>,
    val mode: Int
) : Function1<f0_2, Unit> {

    override fun invoke(event: f0_2) {
        when (mode) {
            1 -> {
                val active = (event as g0_2).b()
                state.value = active
                if (active) {
                    onActive!!.invoke()
                }
            }
            2, 3 -> {
                val sessionState = event as g0_2
                val active = sessionState.b()
                state.value = active
                if (sessionState.b()) {
                    onActive?.invoke()
                }
            }
            else -> {
                val sessionState = event as g0_2
                val active = sessionState.b()
                state.value = active
                if (sessionState.b()) {
                    onActive!!.invoke()
                }
            }
        }
    }
}
