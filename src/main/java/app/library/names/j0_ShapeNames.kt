package j0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

// RoundedCornerShape(radius) under the name the library screen calls it by (LibraryComponents: j0.g_2.b).

object g_2 {
    @JvmStatic
    fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(Dp(radius))
}
