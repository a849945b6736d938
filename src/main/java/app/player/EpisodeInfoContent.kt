/*
 * Renders the player's episode caption as a left-aligned column of up to four text lines, all read
 * from one PlayerUiState: a one-line headline, a season/episode line with an optional
 * subtitle-language suffix, the title, and a fading line built from the player label. Each line is
 * derived on its own from nullable state fields, so any of them can be absent. The last two lines
 * share a nested column that is composed only when at least one of them has content.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.lambda.Color2
import com.teltavan.tv.R
import keyscroll.LanguageNames
import ui.theme.Text
import ui.theme.TypographyLocal

@Composable
internal fun AnimatedVisibilityScope.EpisodeInfoContent(
    playerState: player2.PlayerUiState
) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val season = playerState.seasonNumber
                val episode = playerState.episodeNumber
                val epTitle = playerState.title
                // With both season and episode known the headline prefers episodeTitle and falls
                // back to seriesTitle; if either number is null it always shows seriesTitle.
                Text(
                    text = if (season != null && episode != null) (playerState.episodeTitle ?: playerState.seriesTitle) else playerState.seriesTitle,
                    style = TypographyLocal.current.headline,
                    color = Color2.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (season != null && episode != null) {
                    Text(
                        text = stringResource(R.string.season_episode_format, season, episode) + run {
                            // The context is read here so the subtitle language can be turned into
                            // a display name; a null or blank subtitleInfo adds nothing, otherwise
                            // the suffix " • <name>" is appended.
                            val context = LocalContext.current
                            playerState.subtitleInfo?.takeIf { it.isNotBlank() }
                                ?.let { " • ${LanguageNames.displayName(context, it)}" }
                                ?: ""
                        },
                        style = TypographyLocal.current.subtitle,
                        color = Color2.withAlpha(Color2.White, 0.9f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The body line uses title, a separate field from the episodeTitle used in the
                // headline.
                val hasEpisodeTitle = !epTitle.isNullOrBlank()
                // The label line is shown only for non-live playback with a non-blank label.
                val hasPlayerVia = !playerState.isLive && !playerState.playerLabel.isNullOrBlank()
                // If the label line turns false while no title is present, this whole column
                // leaves composition at once, so its fade-out runs only while a title keeps the
                // column composed.
                if (hasEpisodeTitle || hasPlayerVia) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (hasEpisodeTitle) {
                            Text(
                                text = epTitle.orEmpty(),
                                style = TypographyLocal.current.body,
                                color = Color2.withAlpha(Color2.White, 0.68f),
                            )
                        }
                        // Qualified so the plain overload is used rather than the ColumnScope one.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = hasPlayerVia,
                            enter = fadeIn(tween(220)),
                            exit = fadeOut(tween(180)),
                        ) {
                            // Newlines in the label become " · ", so "A\nB" is shown as "A · B",
                            // wrapped to at most two lines.
                            Text(
                                text = stringResource(
                                    R.string.player_via,
                                    (playerState.playerLabel ?: "").replace("\n", " · ")
                                ),
                                style = TypographyLocal.current.body,
                                color = Color2.withAlpha(Color2.White, 0.68f),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
}
