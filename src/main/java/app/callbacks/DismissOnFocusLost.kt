package app.callbacks

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.functions.Function1

/**
 * Clears [visible] and hides the software keyboard. Kind 4 is a keyboard action and always
 * dismisses; every other kind reacts to a focus change and only dismisses once focus is lost.
 */
class DismissOnFocusLost(
    @JvmField val onDismiss: SoftwareKeyboardController?,
    @JvmField val visible: e1.l1_2<Boolean>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 1 matches the default branch.
            1 -> {
                val focus = p1 as FocusState
                if (!focus.isFocused) {
                    if (visible.value) {
                        visible.value = false
                        onDismiss?.hide()
                    }
                }
            }
            4 -> {
                visible.value = false
                onDismiss?.hide()
            }
            else -> {
                val focus = p1 as FocusState
                if (!focus.isFocused) {
                    // Checking visible first stops a repeated focus loss from clearing state and
                    // hiding the keyboard a second time.
                    if (visible.value) {
                        visible.value = false
                        onDismiss?.hide()
                    }
                }
            }
        }
    }
}
