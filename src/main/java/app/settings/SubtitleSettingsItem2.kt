/*
 * Renders one account card per index as a Compose content lambda, passing the matching service to
 * onSelect when the card's action fires.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R
import kotlin.jvm.functions.Function3

private class SubtitleSettingsItem2(
    private val index: Int,
    private val onSelect: (SettingsAccountService) -> Unit,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        content: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Index 0 gives TMDB and 1 gives MDBList; every other value, negatives included, falls to
        // Anime-Skip, so the list must hold three items for each service to appear once.
        when (index) {
            0 -> SettingsActionCard(
                title = "TMDB",
                subtitle = stringResource(R.string.settings_tmdb_subtitle),
                onAction = { onSelect(SettingsAccountService.TMDB) },
            )
            1 -> SettingsActionCard(
                title = "MDBList",
                subtitle = stringResource(R.string.settings_mdblist_subtitle),
                onAction = { onSelect(SettingsAccountService.MDBLIST) },
            )
            else -> SettingsActionCard(
                title = "Anime-Skip",
                subtitle = stringResource(R.string.settings_animeskip_subtitle),
                onAction = { onSelect(SettingsAccountService.ANIME_SKIP) },
            )
        }
    }
}
