package app.lambda

import androidx.compose.ui.graphics.Color

/** A packed colour as a Color, under the name ResolveDurationJob builds it by (`Color2(packed)`). */
fun Color2(packed: Long): Color = Color(packed.toULong())

/** A packed colour at an alpha, as home's fade (GradientOverlayDrawer) and the cards' glow (EdgeGlowDrawer) ask it: `Color2.withAlpha(color, a)`. */
fun Color.Companion.withAlpha(color: Long, alpha: Float): Color = Color2(color).copy(alpha = alpha)

/** A colour that is already a Color, as CardDepthUtils wraps its stops (`Color2(Color2.withAlpha(Color2.White, a))`). */
fun Color2(color: Color): Color = color

/** A colour at an alpha, as CardDepthUtils asks it of a Color: `Color2.withAlpha(Color2.White, a)`. */
fun Color.Companion.withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
