package app.theme2

import androidx.compose.ui.graphics.Color

/** A theme's button colours: resting, pressed and focused container, and the content on them. */
class ButtonColors(
    val container: Color,
    val content: Color,
    val pressedContainer: Color,
    val focusedContainer: Color,
    val focusedContent: Color,
)
