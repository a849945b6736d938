package app.callbacks

import kotlin.jvm.functions.Function1
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard action: runs [onAction], then clears [visible] and hides the software keyboard.
 * Every [kind] behaves the same.
 */
class RunAndDismissAction(
    @JvmField val onAction: () -> Unit,
    @JvmField val onDismiss: SoftwareKeyboardController?,
    @JvmField val visible: e1.l1_2<Boolean>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // onAction runs before visible is cleared, so it still sees visible set.
        onAction()
        visible.value = false
        onDismiss?.hide()
    }
}
