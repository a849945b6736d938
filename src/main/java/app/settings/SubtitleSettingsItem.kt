/*
 * Draws one subtitle settings row inside a composition, choosing which row from index. Indices 0
 * to 6 each map to a fixed toggle or slider bound to a field of settings.subtitleStyle, and any
 * other index shows the libass toggle. Every row gets the same onChange, callbacks and enabled
 * values, so what changes a row triggers is decided by whoever built this object.
 */
package app.settings

import app.profileselect.MeasureBounds
import keyscroll.StringResources
import app.state.Composer
import app.state.ComposerImpl
import app.browse.ComponentsKt
import app.ui7.MediaUtils
import app.theme2.AppIcons
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import e1.shouldExecute

/**
 * settings supplies the current value shown by the chosen row. The other fields go to the row
 * unchanged, except index, which only picks the row.
 */
class SubtitleSettingsItem(
    val settings: PlayerSettings,
    val onChange: (Any?) -> Unit,
    val callbacks: StateToggleAction,
    val enabled: Boolean,
    val index: Int,
) : Function3<MeasureBounds, Composer, Int, Unit> {

    /**
     * p2 must be a ComposerImpl, or the cast fails. p3 supplies the bits checked before any row is
     * drawn.
     */
    override fun invoke(p1: MeasureBounds, p2: Composer, p3: Int): Unit {
        val composer = p2 as ComposerImpl
        // Skip the row when nothing it depends on has changed
        if (!composer.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
            // Ending the group here keeps the composer's group structure balanced even though no
            // row is emitted.
            composer.skipToGroupEnd()
            return
        }
        // Each branch shows exactly one row. An index outside 0 to 6, including a negative one,
        // falls through to the libass toggle rather than failing.
        when (index) {
            0 -> {
                // The three rows at 0, 1 and 2 differ only in icon, strings and the boolean they
                // show. Two of them share the closed caption icon.
                ConnectionBanner.toggleRow(
                    ComponentsKt.getClosedCaptionIcon(), StringResources.stringResource(R.string.sub_use_forced_subtitles, p2),
                    StringResources.stringResource(R.string.sub_use_forced_subtitles_desc, p2),
                    settings.subtitleStyle.forcedSubtitles, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
            1 -> {
                ConnectionBanner.toggleRow(
                    MediaUtils.getLanguageIcon(), StringResources.stringResource(R.string.sub_show_only_preferred_languages, p2),
                    StringResources.stringResource(R.string.sub_show_only_preferred_languages_desc, p2),
                    settings.subtitleStyle.preferredLanguagesOnly, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
            2 -> {
                ConnectionBanner.toggleRow(
                    ComponentsKt.getClosedCaptionIcon(), StringResources.stringResource(R.string.sub_strip_sdh, p2),
                    StringResources.stringResource(R.string.sub_strip_sdh_desc, p2),
                    settings.subtitleStyle.stripSdh, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
            3 -> {
                // The label is built from the same sizePercent as the slider value, so a size of
                // 120 reads as "120%".
                ConnectionBanner.sliderRow(
                    AppIcons.getFormatSize(), StringResources.stringResource(R.string.sub_size, p2),
                    settings.subtitleStyle.sizePercent, "${settings.subtitleStyle.sizePercent}%",
                    50, 200, 10, onChange, null, callbacks, enabled, null,
                    p2, 1794048, 2304)
            }
            4 -> {
                // The label mirrors verticalOffset with a percent sign, so a negative offset of -5
                // reads as "-5%".
                ConnectionBanner.sliderRow(
                    AppIcons.getVerticalAlignBottom(), StringResources.stringResource(R.string.sub_vertical_offset, p2),
                    settings.subtitleStyle.verticalOffset, "${settings.subtitleStyle.verticalOffset}%",
                    -20, 50, 1, onChange, null, callbacks, enabled, null,
                    p2, 1794048, 2304)
            }
            5 -> {
                ConnectionBanner.toggleRow(
                    MediaUtils.getBoldIcon(), StringResources.stringResource(R.string.sub_bold, p2),
                    StringResources.stringResource(R.string.sub_bold_sub, p2),
                    settings.subtitleStyle.bold, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
            6 -> {
                ConnectionBanner.toggleRow(
                    ComponentsKt.getClosedCaptionIcon(), StringResources.stringResource(R.string.sub_outline, p2),
                    StringResources.stringResource(R.string.sub_outline_sub, p2),
                    settings.subtitleStyle.outline, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
            else -> {
                // Unlike the other rows, this one reads useLibass directly from settings rather
                // than from subtitleStyle.
                ConnectionBanner.toggleRow(
                    MediaUtils.getSubtitlesIcon(), StringResources.stringResource(R.string.sub_libass, p2),
                    StringResources.stringResource(R.string.sub_libass_sub, p2),
                    settings.useLibass, onChange, callbacks, enabled, null, 0L,
                    p2, 0, 384)
            }
        }
    }
}
