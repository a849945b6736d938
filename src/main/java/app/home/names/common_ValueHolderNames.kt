package common

import androidx.compose.runtime.Composable

// The rows' shared per-key maps under the name the modern rows (ModernCardRenderer) take.
typealias ValueHolder<T> = keyscroll.ItemList<T>

// The card long-press detector, which stands in app.ui.common, under the name the modern rows import.
@Composable
fun rememberLongPressDetector() = app.ui.common.rememberLongPressDetector()
