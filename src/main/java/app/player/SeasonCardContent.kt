package app.player


import androidx.compose.ui.Modifier
import app.compose.ComposeHelpers
import app.dispatch.CardScope
import app.dispatch.PaddingModifiers
import androidx.compose.runtime.Composer

import androidx.compose.runtime.MutableState
import app.theme2.ExtendedColors
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import app.ui2.ContentPanel
import app.ui2.LocalTypography
import app.ui2.StorageModule
import app.lambda.Color2
import com.teltavan.tv.R
import keyscroll.StringResources
import kotlin.jvm.functions.Function3

/**
 * Renders the label of a season card.
 *
 * @param seasonNumber The season number to display; 0 shows the specials label.
 * @param isSpecials When set, the label uses the fixed accent color.
 * @param expandedState State that, when true, switches the label to the border color.
 */
class SeasonCardContent(
    private val seasonNumber: Int,
    private val isSpecials: Boolean,
    private val expandedState: MutableState<Boolean>,
) : Function3<CardScope, Composer?, Int, Unit> {

    /**
     * Composes the season card content.
     *
     * @param scope The card scope.
     * @param composer The composer.
     * @param changed Composition changed flags.
     */
    override fun invoke(scope: CardScope, composer: Composer?, changed: Int) {
        val c = composer as Composer
        if (c.hasInvalidations(changed and 1, changed and 0b10001 != 0b10000)) {
            // The specials label depends only on seasonNumber being 0. isSpecials changes just the
            // color.
            val label = if (seasonNumber == 0) {
                ComposeHelpers.groupedStringResource(c, 1519980336, R.string.episodes_specials, c, false)
            } else {
                c.startGroup(1519981878)
                // The season number fills the format argument of the season string.
                val seasonLabel = StringResources.stringResource(
                    R.string.episodes_season,
                    arrayOf<Any>(seasonNumber),
                    c
                )
                c.endGroup(false)
                seasonLabel
            }
            val typo = c.consume(LocalTypography) as StorageModule
            // Precedence: the accent color for specials wins over the expanded border color, which
            // wins over the secondary text color.
            val textColor = when {
                isSpecials -> {
                    // Each branch opens its own keyed group, even when empty, so the composer can
                    // tell the branches apart when the chosen one changes.
                    c.startGroup(1519988043)
                    c.endGroup(false)
                    Color2.accent
                }
                expandedState.value -> {
                    c.startGroup(1519990161)
                    val colors = c.consume(ThemeWrapper.ColorsLocal) as ThemeColors
                    val borderColor = colors.border
                    c.endGroup(false)
                    borderColor
                }
                else -> {
                    c.startGroup(1519992563)
                    val secondaryColor = (c.consume(ThemeWrapper.ExtraColorsLocal) as ExtendedColors).textSecondary
                    c.endGroup(false)
                    secondaryColor
                }
            }
            ContentPanel.text(
                label,
                PaddingModifiers.padding(Modifier, 20f, 10f),
                textColor,
                0L,
                null,
                0L,
                0L,
                0,
                false,
                0,
                0,
                typo.labelStyle,
                c,
                0,
                0,
                131064
            )
        } else {
            // When nothing was invalidated, the previously composed output is kept as is.
            c.skipToGroupEnd()
        }
    }
}
