package s2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

// Modifier.onSizeChanged as the library's filter dropdown calls it in compiled form (LibraryComponents: s2.d0_2.n).

object d0_2 {
    @JvmStatic
    fun n(modifier: Modifier, onSizeChanged: (Any?) -> Unit): Modifier = modifier.onSizeChanged { size: IntSize -> onSizeChanged(size) }
}
