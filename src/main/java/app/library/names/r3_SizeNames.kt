package r3

// IntSize under the name the library's filter dropdown calls it by (LibraryComponents: r3.m_2(0L), a remembered
// anchor size).

typealias m_2 = androidx.compose.ui.unit.IntSize
