package app.dispatch

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

// PaddingValues(start, top, end, bottom) from raw dp values, under the name the library screen builds it by
// (LibraryComponents: app.dispatch.p1_2).

fun p1_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
