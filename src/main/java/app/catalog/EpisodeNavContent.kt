/*
 * Supplies three composable bodies that depend on a season number, with branch choosing which one
 * invoke draws. They are a move-up icon whose tint shows whether season is above 0, a season
 * heading that reads as specials for season 0, and a ratings label for the season in the theme's
 * secondary colour. Each body first runs the same U check on p3 and calls X instead of drawing
 * when that check fails.
 */
package app.catalog


import keyscroll.StringResources
import app.util3.MiscHelpers
import app.theme2.AppIcons
import app.theme2.ThemeWrapper
import app.theme2.ThemeColors
import com.teltavan.tv.R
import e1.U
import e1.X
import e1.d0
import e1.j
import e1.p

class EpisodeNavContent(
    val season: Int,
    val branch: Int
) : Function3<Any, e1.p_2, Int, Unit> {
    override fun invoke(p1: Any, p2: e1.p_2, p3: Int) {
        when (branch) {
            0 -> {
                val safeComposer = p2 as e1.n0_2
                // Skips the content when its inputs are unchanged.
                if (safeComposer.U(p3 and 1, (p3 and 0x11) != 16)) {
                    val icon = AppIcons.moveUpIcon()
                    val contentDescription = wb.m_2.M(R.string.cd_move_up, p2)
                    // Only a positive season gets the enabled tint, so season 0 or below uses the
                    // disabled colour. Each path calls d0 with its own constant, and the single
                    // p(false) after the if follows either one.
                    val tint = if (season > 0) {
                        safeComposer.d0(-969665046)
                        (safeComposer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).enabledContent
                    } else {
                        safeComposer.d0(-969663703)
                        (safeComposer.consume(ThemeWrapper.ColorsLocal) as ThemeColors).disabledContent
                    }
                    safeComposer.p(false)
                    p5.k0_2.b(icon, contentDescription, null, tint, p2, 0, 4)
                } else {
                    safeComposer.X()
                }
            }
            1 -> {
                val safeComposer = p2 as e1.n0_2
                if (safeComposer.U(p3 and 1, (p3 and 0x11) != 16)) {
                    val season = this.season
                    // Season 0 takes the specials text, and every other value, negatives included,
                    // is formatted into episodes_season. For example, season 3 gives that string
                    // with 3 as its argument.
                    val seasonText = if (season == 0) {
                        MiscHelpers.formatWithOptions(safeComposer, -219018259, R.string.episodes_specials, p2, false)
                    } else {
                        safeComposer.d0(-218898847)
                        val text = wb.m_2.N(R.string.episodes_season, arrayOf<Any>(season), p2)
                        safeComposer.p(false)
                        text
                    }
                    p5.g2_2.b(seasonText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
                } else {
                    safeComposer.X()
                }
            }
            else -> {
                val safeComposer = p2 as e1.n0_2
                if (safeComposer.U(p3 and 1, (p3 and 0x11) != 16)) {
                    val text = wb.m_2.N(R.string.ratings_season_label, arrayOf<Any>(this.season), p2)
                    // The style is labelMedium of the value read through j, and the colour is the
                    // theme's secondaryContent.
                    val textStyle = (safeComposer.j(p5.i2_2.a) as p5.h2_2).labelMedium
                    val themeColors = safeComposer.consume(ThemeWrapper.ColorsLocal)
                    val color = (themeColors as ThemeColors).secondaryContent
                    p5.g2_2.b(text, c0.b_2.u(u1.n_2.b, 11, 6), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, p2, 48, 0, 65528)
                } else {
                    safeComposer.X()
                }
            }
        }
    }
}
