@file:Suppress("UNUSED_PARAMETER")

package p5

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border

// tv-material's Border(stroke, shape) as the library's filter dropdown builds it in compiled form (LibraryComponents:
// p5.c_2(stroke, shape, mask); mask bit 1 leaves the inset at its default).

fun c_2(border: BorderStroke, shape: Shape, default: Int): Border = Border(border, shape = shape)
