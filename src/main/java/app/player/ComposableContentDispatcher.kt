/*
 * Draws one piece of Compose UI content, chosen by an integer index fixed when the object is
 * built, each time it is called with three arguments that it never reads. The class implements a
 * three-argument function type, so an instance can stand in wherever such a lambda is expected,
 * with one instance per index. invoke switches on c and draws one of several things: plain or
 * styled texts, section labels, search empty states, a loading indicator or a progress-indicator
 * showcase. Indices 0, 10 and 11 draw nothing. Any index outside 0 to 28 falls through to a
 * two-line diagnostics block.
 */
package app.player

import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.crypto.NetworkUtils
import app.settings.SettingsScreens
import app.settings.showDescriptionText
import app.settings.showLabelText
import app.theme2.AppIcons
import app.theme2.ThemeTokens
import app.ui8.CardComponents
import com.teltavan.tv.R
import keyscroll.StringResources
import ui.theme.Text
import ui.theme.TypographyLocal

/**
 * c is the only state and selects the branch; it never changes after construction, so every call
 * on one instance draws the same content.
 */
class ComposableContentDispatcher(val c: Int) : Function3<Any?, Any?, Any?, Any?> {


    /**
     * o, o1 and o2 are accepted only to satisfy Function3 and are ignored by every branch; the
     * result is always Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
            // Starts from the bare Modifier companion, so each branch builds its own chain and no
            // padding leaks from one branch into another.
            val modifier = Modifier
        when (c) {
            // Index 28 stacks a title, a subtitle and a row of three SectionTitle calls with sizes
            // 18.dp, the theme's xxxl token and 56.dp, labelled small, default and large.
            28 -> run {
                Column(
                    modifier = modifier.fillMaxWidth(1.0f).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.md),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(text = stringResource(R.string.debug_progress_indicator_title), style = TypographyLocal.current.headline, color = app.theme2.ThemeWrapper.ColorsLocal.current.muted)
                    Text(text = stringResource(R.string.debug_progress_indicator_subtitle), style = TypographyLocal.current.label, color = app.theme2.ThemeWrapper.ColorsLocal.current.textSecondary)
                    // Centering the row vertically keeps the three different sizes aligned on one
                    // middle line instead of on their top edges.
                    Row(
                        modifier = modifier.fillMaxWidth(1.0f),
                        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xl),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SettingsScreens.SectionTitle(stringResource(R.string.debug_progress_indicator_small), size = 18.dp)
                        SettingsScreens.SectionTitle(stringResource(R.string.debug_progress_indicator_default), size = ThemeTokens.theme.xxxl)
                        SettingsScreens.SectionTitle(stringResource(R.string.debug_progress_indicator_large), size = 56.dp)
                    }
                }
            }
            // Indices 27, 26, 25 and 23 share one shape. The text comes from
            // NetworkUtils.applyPaddingLayout with the sm token and a section string id, followed
            // by xs bottom padding; only the resource id differs.
            27 -> run {
                Text(text = NetworkUtils.applyPaddingLayout(modifier, ThemeTokens.theme.sm, R.string.debug_section_account), color = app.theme2.ThemeWrapper.ColorsLocal.current.textPrimary, style = TypographyLocal.current.body, modifier = modifier.padding(bottom = ThemeTokens.theme.xs))
            }
            26 -> run {
                Text(text = NetworkUtils.applyPaddingLayout(modifier, ThemeTokens.theme.sm, R.string.debug_section_library), color = app.theme2.ThemeWrapper.ColorsLocal.current.textPrimary, style = TypographyLocal.current.body, modifier = modifier.padding(bottom = ThemeTokens.theme.xs))
            }
            25 -> run {
                Text(text = NetworkUtils.applyPaddingLayout(modifier, ThemeTokens.theme.sm, R.string.debug_section_features), color = app.theme2.ThemeWrapper.ColorsLocal.current.textPrimary, style = TypographyLocal.current.body, modifier = modifier.padding(bottom = ThemeTokens.theme.xs))
            }
            // Index 24 calls LoadingIndicator with its defaults and no modifier.
            24 -> run {
                SettingsScreens.LoadingIndicator()
            }
            23 -> run {
                Text(text = NetworkUtils.applyPaddingLayout(modifier, ThemeTokens.theme.sm, R.string.debug_section_progress), color = app.theme2.ThemeWrapper.ColorsLocal.current.textPrimary, style = TypographyLocal.current.body, modifier = modifier.padding(bottom = ThemeTokens.theme.xs))
            }
            // Index 22 matches the section-label style above but passes the resource straight
            // through stringResource instead of applyPaddingLayout.
            22 -> run {
                Text(text = stringResource(R.string.debug_section_popup), color = app.theme2.ThemeWrapper.ColorsLocal.current.textPrimary, style = TypographyLocal.current.body, modifier = modifier.padding(bottom = ThemeTokens.theme.xs))
            }
            // Indices 21, 20, 19 and 17 go through showDescriptionText, while 18 and 16 use
            // showLabelText.
            21 -> run {
                showDescriptionText(stringResource(R.string.bellebex_section_filters))
            }
            20 -> run {
                showDescriptionText(stringResource(R.string.bellebex_section_formatting))
            }
            19 -> run {
                showDescriptionText(stringResource(R.string.bellebex_section_instant_playback))
            }
            18 -> run {
                showLabelText(stringResource(R.string.bellebex_add_key_first))
            }
            17 -> run {
                showDescriptionText(stringResource(R.string.bellebex_section_account))
            }
            16 -> run {
                showLabelText(stringResource(R.string.bellebex_experimental_notice))
            }
            // Index 15 reads the platform's android.R.string.ok through StringResources rather
            // than the app's own R table.
            15 -> run {
                Text(text = StringResources.stringResource(android.R.string.ok))
            }
            // Indices 14 and 12 render the same action_cancel text with default styling, so they
            // give identical output.
            14 -> run {
                Text(text = stringResource(R.string.action_cancel))
            }
            13 -> run {
                Text(text = stringResource(R.string.action_clear))
            }
            12 -> run {
                Text(text = stringResource(R.string.action_cancel))
            }
            11 -> run {
                // no-op callback; the three strings are ignored
            }
            10 -> run {
                // no-op callback; the three strings are ignored
            }
            9 -> run {
                Text(text = stringResource(R.string.search_recent_clear))
            }
            // Indices 8 and 7 both show EmptyState with the search icon; only the title and
            // message pair differs, no results versus start searching.
            8 -> run {
                CardComponents.EmptyState(title = stringResource(R.string.search_no_results_title), message = stringResource(R.string.search_no_results_subtitle), icon = AppIcons.searchIcon())
            }
            7 -> run {
                CardComponents.EmptyState(title = stringResource(R.string.search_start_title), message = stringResource(R.string.search_start_subtitle), icon = AppIcons.searchIcon())
            }
            // Indices 6 to 3 are bare Text calls using the default style and color.
            6 -> run {
                Text(text = stringResource(R.string.profile_delete_btn))
            }
            5 -> run {
                Text(text = stringResource(R.string.profile_delete))
            }
            4 -> run {
                Text(text = stringResource(R.string.profile_pin_remove))
            }
            3 -> run {
                Text(text = stringResource(R.string.profile_edit_label))
            }
            // Index 2 draws bold white headline text with 28.dp of horizontal padding and the md
            // token vertically.
            2 -> run {
                Text(text = stringResource(R.string.subtitle_timing_sync_button), color = Color.White, modifier = modifier.padding(horizontal = 28.dp, vertical = ThemeTokens.theme.md), style = TypographyLocal.current.headline.copy(fontWeight = FontWeight.Bold))
            }
            // Index 1 uses white at 0.8 alpha in caption style, with the lg token horizontally and
            // 10.dp vertically.
            1 -> run {
                Text(text = stringResource(R.string.subtitle_style_reset), color = Color.White.copy(alpha = 0.8f), modifier = modifier.padding(horizontal = ThemeTokens.theme.lg, vertical = 10.dp), style = TypographyLocal.current.caption)
            }
            0 -> run {
                // empty card content
            }
            else -> run {
                // Reached for any c outside 0 to 28, for example -1 or 29. The two Text calls have
                // no container of their own, so the caller's parent decides how they are arranged.
                Text(text = stringResource(R.string.diag_last_playback_title), color = app.theme2.ThemeWrapper.ColorsLocal.current.background, style = TypographyLocal.current.small)
                Text(text = NetworkUtils.applyPaddingLayout(modifier, ThemeTokens.theme.xs, R.string.diag_no_data), color = app.theme2.ThemeWrapper.ColorsLocal.current.textSecondary, style = TypographyLocal.current.label)
            }
        }
        // Returned explicitly because the when is used as a statement and the Any? return type
        // still needs a value.
        return Unit
    }
}
