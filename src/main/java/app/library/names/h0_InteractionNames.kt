package h0

import androidx.compose.foundation.interaction.MutableInteractionSource

// MutableInteractionSource under the name the library's filter dropdown remembers one by (LibraryComponents: h0.c_2()).

typealias c_2 = MutableInteractionSource

fun c_2(): MutableInteractionSource = MutableInteractionSource()
