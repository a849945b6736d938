package app.theme2

import androidx.compose.ui.graphics.Color

/** The colours of switches and the sidebar's glass panel: tracks and thumb, the three glass tones, the accent tint. */
class ToggleColors(
    val track: Color,
    val trackFocused: Color,
    val thumb: Color,
    val trackDisabled: Color,
    val glassTop: Color,
    val glassMiddle: Color,
    val glassBottom: Color,
    val accentTint: Color,
)
