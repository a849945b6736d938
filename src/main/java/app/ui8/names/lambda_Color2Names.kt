package app.lambda

import androidx.compose.ui.graphics.Color

/** A packed colour as a Color, under the name ResolveDurationJob builds it by (`Color2(packed)`). */
fun Color2(packed: Long): Color = Color(packed.toULong())
