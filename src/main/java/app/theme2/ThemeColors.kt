package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Colors resolved from a [ColorPalette]. [animatedTheme] replaces the primary color;
 * together with [compactMode] it also replaces the surface colors.
 */
class ThemeColors(
    palette: ColorPalette,
    animatedTheme: Boolean,
    compactMode: Boolean,
) {
    /**
     * An animated theme always turns primary black. The surface group below turns black only when
     * compact mode is also on.
     */
    val primary = if (animatedTheme) ArgbColors.black.color else palette.primary
    val surface = if (animatedTheme && compactMode) ArgbColors.black.color else palette.surface
    val onSurface = if (animatedTheme && compactMode) ArgbColors.black.color else palette.onSurface
    val outline = if (animatedTheme && compactMode) ArgbColors.black.color else palette.outline
    val divider = if (animatedTheme && compactMode) ArgbColors.black.color else palette.divider
    val background = ArgbColors.background.color
    val focus = ArgbColors.focus.color
    val card = palette.card
    val chip = palette.chip
    val border = palette.border
    val error = palette.error
    /**
     * muted is the same color as focus.
     */
    val muted = focus
    val textSecondary = ArgbColors.textSecondary.color
    val textPrimary = ArgbColors.textPrimary.color
    val scrim = ArgbColors.scrim.color
    val accentDim = palette.accentDim
    val highlight = palette.highlight
    val disabled = ArgbColors.disabled.color
    val shadow = ArgbColors.shadow.color
    val hover = ArgbColors.hover.color
    val pressed = ArgbColors.pressed.color
    val selected = ArgbColors.selected.color
    val glow = ArgbColors.glow.color
    /**
     * Property initializers run in declaration order, so these groups must stay below the values
     * they read.
     */
    // The Java SelectionColors keeps five of the eight (no textPrimary, scrim or selection accent).
    val cardColors = SelectionColors(
        muted.packed, textSecondary.packed, border.packed, muted.packed, textSecondary.packed,
    )
    val buttonColors = ButtonColors(card, border, chip, highlight, muted)
    /**
     * onSurface here is the resolved value, so it follows the animated and compact override.
     */
    val toggleColors = ToggleColors(
        ArgbColors.black.color.copy(alpha = 0.62f),
        ArgbColors.black.color.copy(alpha = 0.58f),
        onSurface,
        ArgbColors.black.color.copy(alpha = 0.72f),
        Color(0xD61E3A5F),
        Color(0xCC162D4A),
        Color(0xC611233B),
        accentDim.copy(alpha = 0.32f),
    )
    /**
     * The gradients use resolved primary and onSurface, so they also pick up black when
     * overridden.
     */
    val gradients = listOf(
        GradientBrush(muted, primary),
        GradientBrush(muted, onSurface),
        GradientBrush(textSecondary, primary),
        GradientBrush(border, card),
        GradientBrush(muted, highlight),
        GradientBrush(muted, palette.gradientEnd),
    )
}

// ArgbColors and the Java colour classes hold packed colours.
private val Long.color get() = Color(toULong())
private val Color.packed get() = value.toLong()
