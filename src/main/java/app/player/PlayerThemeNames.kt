package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.TeltaVanTextStyleTokens
import app.theme2.ThemeWrapper

// The theme's tokens as the player's overlay reads them (EpisodeInfoContent): the typography local of
// ui.theme, its styles headline/subtitle/body, and the overlay's text colour with its alpha steps.

/** The app's text styles ([ThemeWrapper.TypographyLocal]). */
internal val ui.theme.TypographyLocal.current: TeltaVanTextStyleTokens
    @Composable get() = ThemeWrapper.TypographyLocal.current

/** The line under a headline: the card title's style. */
internal val TeltaVanTextStyleTokens.subtitle: TextStyle get() = cardTitle

/** The speed card's label (SpeedCardContent): the body style. */
internal val TeltaVanTextStyleTokens.bodyLarge: TextStyle get() = body

internal fun Color.Companion.withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/** The loading overlay's side margins and its progress bar's height. */
internal val theme.AppSpacing.horizontalPadding: androidx.compose.ui.unit.Dp get() = screenPadding

internal val theme.AppSpacing.progressHeight: androidx.compose.ui.unit.Dp get() = 4.dp
