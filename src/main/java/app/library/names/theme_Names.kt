@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package p5

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

// material3's typography local under the name the library screen consumes it by (LibraryComponents: p5.i2_2.a, read
// as ui.theme.h2_2, whose R8 fields follow Typography's declaration order: k bodyMedium).

object i2_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
