package app.ui.detail2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.dialog.TvDialog
import com.teltavan.tv.R

/**
 * A season card's long-press options: the season marked watched (or, once it is, unwatched), and
 * the seasons before it marked watched where there are any. Each choice closes the dialog (the
 * caller's actions do that), BACK closes it without a change.
 */
@Composable
fun SeasonOptionsDialog(
    season: Int,
    isWatched: Boolean,
    hasEarlierSeasons: Boolean,
    onDismiss: () -> Unit,
    onMarkWatched: () -> Unit,
    onMarkUnwatched: () -> Unit,
    onMarkEarlierSeasonsWatched: () -> Unit,
) {
    TvDialog(onDismiss, stringResource(R.string.episodes_season, season.toString()), 420.dp, false) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (isWatched) {
                Button(onClick = onMarkUnwatched, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.episodes_mark_season_unwatched))
                }
            } else {
                Button(onClick = onMarkWatched, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.episodes_mark_season_watched))
                }
            }
            if (hasEarlierSeasons) {
                Button(onClick = onMarkEarlierSeasonsWatched, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.episodes_mark_previous_seasons_watched))
                }
            }
        }
    }
}
