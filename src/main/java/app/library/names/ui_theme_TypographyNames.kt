package ui.theme

import androidx.compose.material3.Typography

// material3 Typography as the library screen reads it (LibraryComponents: h2_2; R8 kept the
// declaration order of its fields, a displayLarge ... k bodyMedium ... o labelSmall).

typealias h2_2 = Typography
