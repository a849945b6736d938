/*
 * Renders one rating-source toggle row in the list settings. The fixed kind picks the row's title,
 * subtitle, checked flag and toggle index from the current state. A remembered click handler flips
 * that index through the view model.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.profileselect.MeasureBounds
import app.state.State
import com.teltavan.tv.R

private class MdbListItemsContent(
    private val kind: Int,
    private val viewModel: MdbListViewModel,
    private val stateHolder: State<MdblistState>,
) : @Composable MeasureBounds.() -> Unit {
    @Composable
    override fun invoke(scope: MeasureBounds) {
        val state = stateHolder.value
        val title: String
        val subtitle: String
        val checked: Boolean
        val index: Int
        // The toggle index does not follow kind order. For example, kind 0 reads traktEnabled but
        // toggles index 4, and kind 2 reads tmdbEnabled and toggles index 0.
        when (kind) {
            0 -> {
                title = stringResource(R.string.mdblist_trakt_title)
                subtitle = stringResource(R.string.mdblist_trakt_subtitle)
                checked = state.traktEnabled
                index = 4
            }
            1 -> {
                title = stringResource(R.string.mdblist_imdb_title)
                subtitle = stringResource(R.string.mdblist_imdb_subtitle)
                checked = state.imdbEnabled
                index = 8
            }
            2 -> {
                title = stringResource(R.string.mdblist_tmdb_title)
                subtitle = stringResource(R.string.mdblist_tmdb_subtitle)
                checked = state.tmdbEnabled
                index = 0
            }
            3 -> {
                title = stringResource(R.string.mdblist_letterboxd_title)
                subtitle = stringResource(R.string.mdblist_letterboxd_subtitle)
                checked = state.letterboxdEnabled
                index = 1
            }
            4 -> {
                title = stringResource(R.string.mdblist_tomatoes_title)
                subtitle = stringResource(R.string.mdblist_tomatoes_subtitle)
                checked = state.tomatoesEnabled
                index = 2
            }
            5 -> {
                title = stringResource(R.string.mdblist_audience_title)
                subtitle = stringResource(R.string.mdblist_audience_subtitle)
                checked = state.audienceEnabled
                index = 5
            }
            6 -> {
                title = stringResource(R.string.mdblist_metacritic_title)
                subtitle = stringResource(R.string.mdblist_metacritic_subtitle)
                checked = state.metacriticEnabled
                index = 7
            }
            else -> {
                title = stringResource(R.string.mdblist_mal_title)
                subtitle = stringResource(R.string.mdblist_mal_subtitle)
                checked = state.malEnabled
                index = 6
            }
        }
        // The handler is rebuilt only when the view model or state holder changes. Index is not a
        // key, but it comes only from the immutable kind, so it stays constant for this instance.
        val onClick = remember(viewModel, stateHolder) {
            ToggleSettingsHandler(viewModel, stateHolder, index)
        }
        // Passing state.enabled disables every row together, whatever each row's checked value is.
        SettingsToggleItem(
            title = title,
            subtitle = subtitle,
            checked = checked,
            onClick = onClick,
            enabled = state.enabled,
        )
    }
}
