/*
 * Shows the Ixrivo features card with one action card for the anime ID source. The current source
 * is turned into its label and shown as the card's value. Clicking calls onAction, and the test
 * tag lets UI tests find the card.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R

@Composable
fun IxrivoTrackingItems(state: TrackingSettings, onAction: () -> Unit) {
    SettingsGroupCard(
        title = stringResource(R.string.tracking_ixrivo_features_title),
        subtitle = stringResource(R.string.tracking_ixrivo_features_subtitle),
    ) {
        val animeIdTitle = stringResource(R.string.tracking_ixrivo_anime_id_title)
        val animeIdSubtitle = stringResource(R.string.tracking_ixrivo_anime_id_subtitle)
        // Exhaustive over IxrivoAnimeIdMode with no else branch, so adding a mode will not compile
        // until it gets a label here.
        val mainCtaText = when (state.animeIdSource) {
            IxrivoAnimeIdMode.IMDB -> stringResource(R.string.tracking_ixrivo_anime_id_imdb)
            IxrivoAnimeIdMode.MAL -> stringResource(R.string.tracking_ixrivo_anime_id_mal)
            IxrivoAnimeIdMode.KITSU -> stringResource(R.string.tracking_ixrivo_anime_id_kitsu)
        }
        // Tapping the card does not change the source here. Any change has to come through
        // onAction and a new state.
        SettingsActionCard(
            title = animeIdTitle,
            subtitle = animeIdSubtitle,
            value = mainCtaText,
            onClick = onAction,
            modifier = Modifier.testTag("tracking_ixrivo_anime_id"),
        )
    }
}
