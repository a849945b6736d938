package m2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

// Modifier.onPreviewKeyEvent under the name the library screen calls it by (LibraryComponents: m2.d_2.e).

object d_2 {
    @JvmStatic
    fun e(modifier: Modifier, onPreviewKeyEvent: (Any?) -> Boolean): Modifier =
        modifier.onPreviewKeyEvent { event: KeyEvent -> onPreviewKeyEvent(event) }

    // An Android event's type as the packed KeyEventType (2 down, 1 up, 0 unknown) and a key code as the packed
    // Key, as home's key handler compares them (TrailerKeyHandler: m2.d_2.c, m2.d_2.a).
    @JvmStatic
    fun c(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }

    @JvmStatic
    fun a(keyCode: Int): Long = Key(keyCode).keyCode
}
