package app.ui4

import androidx.compose.runtime.Composer
import app.theme2.SpacingTokens
import app.theme2.ThemeColors
import app.theme2.ThemeTokens

// Composer members and spacing under the names the add-on screen's rows
// (AddonScreenBlock) call them by.

internal val Composer.compoundKeyHash get() = compositeKeyHashCode

internal fun Composer.currentLocalMap() = currentCompositionLocalMap

/** The gaps between a row's icon and text (horizontal) and between rows (vertical), in dp. */
internal class RowGaps(tokens: SpacingTokens) {
    val horizontalGap = tokens.md.value
    val verticalGap = tokens.sm.value
}

internal val SpacingTokens.Companion.spacing get() = RowGaps(ThemeTokens.theme)

/** The theme's accent (its palette's main colour), which the add-on's switch (AddonSurfaceContent) is drawn in. */
internal val ThemeColors.accent get() = card
