package v2

import androidx.compose.ui.platform.LocalDensity

// The platform composition locals under the names the library's filter dropdown consumes them by
// (LibraryComponents: v2.n1_2.h, the density).

object n1_2 {
    @JvmField
    val h = LocalDensity
}
