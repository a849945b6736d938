/*
 * Applies a boolean read from an f0_2, cast to g0_2, to stateHolder and calls onToggle when that
 * boolean is true. The branch chosen at construction sets the policy: 0, 1, 16, 17, 18 and any
 * unlisted value store every value and call onToggle on each true one; 2 does the same but skips a
 * null onToggle; 3 to 15 act only on a change. A state that is not a g0_2 throws
 * ClassCastException.
 */
package app.ui.detail2

import z1.f0_2
import z1.g0_2

/**
 * onToggle may be null, but only branch 2 checks it; the others throw NullPointerException when
 * they must call it while it is null.
 */
class StateToggleHandler(
    private val onToggle: (() -> Unit)?,
    private val stateHolder: e1.l1_2<Boolean>,
    private val branch: Int
) : (f0_2) -> Unit {
    override fun invoke(state: f0_2) {
        when (branch) {
            0 -> {
                val s = (state as g0_2).b()
                stateHolder.value = s
                // Called on every true state, even when stateHolder already held true, so repeated
                // true inputs fire onToggle repeatedly.
                if (state.b()) onToggle!!()
            }
            1 -> {
                val s = (state as g0_2).b()
                stateHolder.value = s
                if (state.b()) onToggle!!()
            }
            2 -> {
                val s = (state as g0_2).b()
                stateHolder.value = s
                // The null check lets this branch store the value without requiring a callback.
                if (state.b() && onToggle != null) onToggle()
            }
            // Branches 3 to 15 only update and notify when the value actually changes.
            3 -> {
                val s = (state as g0_2).b()
                // Example: holder false and input true stores true and calls onToggle once; a
                // second true input then does nothing; a later false input stores false with no
                // callback.
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    // Only the false-to-true change triggers the callback, so a null onToggle
                    // fails only on that change.
                    if (s) onToggle!!()
                }
            }
            4 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            5 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            6 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            7 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            8 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            9 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            10 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            11 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            12 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            13 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            14 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            15 -> {
                val s = (state as g0_2).b()
                if (stateHolder.value != s) {
                    stateHolder.value = s
                    if (s) onToggle!!()
                }
            }
            16 -> {
                val s = (state as g0_2).b()
                // Unlike branches 3 to 15, this assigns the holder even when the value is
                // unchanged.
                stateHolder.value = s
                if (state.b()) onToggle!!()
            }
            17 -> {
                val s = (state as g0_2).b()
                stateHolder.value = s
                if (state.b()) onToggle!!()
            }
            18 -> {
                val s = (state as g0_2).b()
                stateHolder.value = s
                if (state.b()) onToggle!!()
            }
            else -> {
                // Any branch number outside 0 to 18 lands here and behaves like branch 0.
                val s = (state as g0_2).b()
                stateHolder.value = s
                if (state.b()) onToggle!!()
            }
        }
    }
}
