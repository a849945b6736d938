package z1

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester

// Compose focus classes under the names the library and sync files call them by (NAMES.md: z1.).

typealias x_2 = androidx.compose.ui.focus.FocusRequester

/** Modifier.focusRequester as code in compiled form calls it (LibraryComponents: z1.d_2.d). */
object d_2 {
    @JvmStatic
    fun d(modifier: Modifier, focusRequester: x_2): Modifier = modifier.focusRequester(focusRequester)
}
