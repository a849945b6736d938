package v0

// The R8 object whose type label app/library reads (v0.g_2.s in app/library/names/LibraryScreenNames.kt).
object g_2
