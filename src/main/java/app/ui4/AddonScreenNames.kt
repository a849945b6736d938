package app.ui4

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import app.theme2.ThemeTokens

// Composer members, material3 styles and spacing under the names the add-on screen's rows
// (AddonScreenBlock) call them by.

internal val Composer.compoundKeyHash get() = compositeKeyHashCode

internal fun Composer.currentLocalMap() = currentCompositionLocalMap

internal val Typography.titleStyle get() = titleMedium
internal val Typography.captionStyle get() = bodySmall
internal val Typography.bodyStyle get() = bodyMedium
internal val Typography.labelStyle get() = labelLarge

/** The gaps between a row's icon and text (horizontal) and between rows (vertical), in dp. */
internal class RowGaps(tokens: SpacingTokens) {
    val horizontalGap = tokens.md.value
    val verticalGap = tokens.sm.value
}

internal val SpacingTokens.Companion.spacing get() = RowGaps(ThemeTokens.theme)

/** The theme's accent (its palette's main colour), which the add-on's switch (AddonSurfaceContent) is drawn in. */
internal val ThemeColors.accent get() = card
