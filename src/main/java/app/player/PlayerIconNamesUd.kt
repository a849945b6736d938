package ud

// The R8 object whose view-model factory app/library reads (ud.b_2.R in app/library/names/LibraryScreenNames.kt).
object b_2
