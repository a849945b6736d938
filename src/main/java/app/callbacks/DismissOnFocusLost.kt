package app.callbacks

import app.state.StateHelpers
import kotlin.jvm.functions.Function1
import v2.o2_2

/**
 * Clears [visible] and hides the software keyboard. Kind 4 is a keyboard action and always
 * dismisses; every other kind reacts to a focus change and only dismisses once focus is lost.
 */
class DismissOnFocusLost(
    @JvmField val onDismiss: o2_2?,
    @JvmField val visible: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 1 reads visible through StateHelpers.isTrue. Otherwise it matches the default
            // branch.
            1 -> {
                val focus = p1 as z1.f0_2
                if (!(focus as z1.g0_2).b()) {
                    if (StateHelpers.isTrue(visible)) {
                        visible.value = false
                        (onDismiss as v2.o1_2?)?.a()
                    }
                }
            }
            4 -> {
                visible.value = false
                (onDismiss as v2.o1_2?)?.a()
            }
            else -> {
                val focus = p1 as z1.f0_2
                if (!(focus as z1.g0_2).b()) {
                    // Checking visible first stops a repeated focus loss from clearing state and
                    // hiding the keyboard a second time.
                    if (visible.value) {
                        visible.value = false
                        (onDismiss as v2.o1_2?)?.a()
                    }
                }
            }
        }
    }
}
