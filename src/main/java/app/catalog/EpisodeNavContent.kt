package app.catalog


import keyscroll.StringResources
import app.util3.MiscHelpers
import app.theme2.AppIcons
import app.theme2.ThemeWrapper
import app.theme2.ThemeColors
import com.teltavan.tv.R

/**
 * Content lambda picked by branch: 0 draws the move-up icon, 1 the season heading, any other the
 * season rating label, all for the same season value.
 */
class EpisodeNavContent(
    val season: Int,
    val branch: Int
) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: androidx.compose.runtime.Composer, p3: Int) {
        when (branch) {
            0 -> {
                val safeComposer = p2 as androidx.compose.runtime.Composer
                // Skips the content when its inputs are unchanged.
                if (safeComposer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val icon = AppIcons.moveUpIcon()
                    val contentDescription = StringResources.stringResource(R.string.cd_move_up, p2)
                    // The enabled tint is used only when season is above 0; season 0 and negative
                    // values get the disabled tint.
                    val tint = if (season > 0) {
                        safeComposer.startReplaceGroup(-969665046)
                        (safeComposer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).enabledContent
                    } else {
                        safeComposer.startReplaceGroup(-969663703)
                        (safeComposer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).disabledContent
                    }
                    safeComposer.endReplaceGroup()
                    p5.k0_2.b(icon, contentDescription, null, tint, p2, 0, 4)
                } else {
                    safeComposer.skipToGroupEnd()
                }
            }
            1 -> {
                val safeComposer = p2 as androidx.compose.runtime.Composer
                if (safeComposer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    val season = this.season
                    // Season 0 is shown as specials rather than as a numbered season.
                    val seasonText = if (season == 0) {
                        MiscHelpers.formatWithOptions(safeComposer, -219018259, R.string.episodes_specials, p2, false)
                    } else {
                        safeComposer.startReplaceGroup(-218898847)
                        // The season number is passed as the format argument, e.g. 2 fills the
                        // season string with 2.
                        val text = wb.m_2.N(R.string.episodes_season, arrayOf<Any>(season), p2)
                        safeComposer.endReplaceGroup()
                        text
                    }
                    ui.theme.Text.render(seasonText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
                } else {
                    safeComposer.skipToGroupEnd()
                }
            }
            else -> {
                val safeComposer = p2 as androidx.compose.runtime.Composer
                if (safeComposer.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
                    // Same numbering as the heading, but season 0 gets a numbered label here, not
                    // the specials text.
                    val text = wb.m_2.N(R.string.ratings_season_label, arrayOf<Any>(this.season), p2)
                    val textStyle = (safeComposer.consume(p5.i2_2.a) as p5.h2_2).n
                    val themeColors = safeComposer.consume(ThemeWrapper.ColorsLocal)
                    val color = (themeColors as ThemeColors).secondaryContent
                    ui.theme.Text.render(text, app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, 11, 6), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, p2, 48, 0, 65528)
                } else {
                    safeComposer.skipToGroupEnd()
                }
            }
        }
    }
}
