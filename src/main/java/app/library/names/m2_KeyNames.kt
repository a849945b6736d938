package m2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

// Modifier.onPreviewKeyEvent under the name the library screen calls it by (LibraryComponents: m2.d_2.e).

object d_2 {
    @JvmStatic
    fun e(modifier: Modifier, onPreviewKeyEvent: (Any?) -> Boolean): Modifier =
        modifier.onPreviewKeyEvent { event: KeyEvent -> onPreviewKeyEvent(event) }
}
