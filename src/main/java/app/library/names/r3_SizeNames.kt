package r3

// IntSize and Density under the names the library's filter dropdown calls them by (LibraryComponents: r3.m_2(0L),
// a remembered anchor size; r3.c_2, the density it turns the anchor's width into dp with).

typealias m_2 = androidx.compose.ui.unit.IntSize

typealias c_2 = androidx.compose.ui.unit.Density
