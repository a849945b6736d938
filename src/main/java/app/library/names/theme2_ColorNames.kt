package app.theme2

// The focus ring's colour local under the name the library screen consumes it by (LibraryComponents: app.theme2.a1_2.f).

object a1_2 {
    /** The focus ring (vb.n_2) the filter dropdowns draw around the focused button: the theme's focus colour. */
    @JvmField
    val f = androidx.compose.runtime.staticCompositionLocalOf { vb.n_2(androidx.compose.ui.graphics.Color(ArgbColors.focus.toULong())) }
}
