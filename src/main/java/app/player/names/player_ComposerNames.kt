package app.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme2.ArgbColors
import app.theme2.TeltaVanTextStyleTokens

// Composer members and theme names under those the player's season label calls (SeasonCardContent).

/** Whether the body runs: [flags]' skip bit against the parameters having changed. */
internal fun Composer.hasInvalidations(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

internal fun Composer.startGroup(key: Int) = startReplaceGroup(key)

internal fun Composer.endGroup(isNode: Boolean) = endReplaceGroup()

/** The fixed accent a specials label takes: the theme's focus colour, which ThemeColors names accent elsewhere. */
internal val Color.Companion.accent: Color get() = Color(ArgbColors.focus.toULong())

/** A card's label style. */
internal val TeltaVanTextStyleTokens.labelStyle: TextStyle get() = cardLabel
