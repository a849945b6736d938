package app.lambda

import androidx.compose.ui.graphics.Color

/** A packed colour as a Color, under the name ResolveDurationJob builds it by (`Color2(packed)`). */
fun Color2(packed: Long): Color = Color(packed.toULong())

/** A packed colour at an alpha, as home's fade (GradientOverlayDrawer) and the cards' glow (EdgeGlowDrawer) ask it: `Color2.withAlpha(color, a)`. */
fun Color.Companion.withAlpha(color: Long, alpha: Float): Color = Color2(color).copy(alpha = alpha)
