package app.theme2

// The app's colours local under the name the library screen consumes it by (LibraryComponents: app.theme2.a1_2.a,
// read as vb.f_2).

object a1_2 {
    @JvmField
    val a = ThemeWrapper.ColorsLocal
}
