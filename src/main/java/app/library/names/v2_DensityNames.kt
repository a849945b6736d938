package v2

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

// The platform composition locals under the names the library's filter dropdown consumes them by
// (LibraryComponents: v2.n1_2.h, the density; i the focus manager, q the keyboard, the cloud search bar's).

object n1_2 {
    @JvmField
    val h = LocalDensity

    @JvmField
    val i = LocalFocusManager

    @JvmField
    val q = LocalSoftwareKeyboardController
}
