/*
 * Lays out the body of a stream card. A weighted left column shows the stream title, an optional
 * "playing" pill, an optional subtitle language line and the badge row, placed above or below
 * depending on the chosen position. An optional right column shows the addon logo and name.
 * Visibility is controlled by the caller's flags, colours come from the composition locals and
 * spacing comes from the theme tokens.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.search.AdPlacement
import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ThemeWrapper.ExtraColorsLocal
import app.theme2.ShapeTokens
import app.theme2.ThemeTokens
import app.ui.StreamBadgesRow
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Stream

@Composable
private fun ColumnScope.StreamCardContent(
    stream: Stream,
    streamTitle: String,
    addonLogo: ImageRequest?,
    highlighted: Boolean,
    badgesEnabled: Boolean,
    badgePosition: AdPlacement,
    showSourcesPlaying: Boolean,
    showAddon: Boolean,
    subtitleLanguage: String?
) {
    val t = ThemeTokens.theme
    val c = ColorsLocal.current
    val extra = ExtraColorsLocal.current
    val type = MaterialTheme.typography

    // Badges and behaviour hints are read once here and shared by both badge placements. Hints may
    // be null, so the video size passed on can be null.
    val badges = stream.badges
    val hints = stream.behaviorHints

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(t.lg),
        horizontalArrangement = Arrangement.spacedBy(t.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight of 1 gives this column all the width the addon column does not use, so the
        // addon column stays at its natural width on the end side.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(t.sm),
            horizontalAlignment = Alignment.Start,
        ) {
            // The row is drawn at the top only when badges are enabled and the position is TOP.
            // Any other position value gives no top row.
            if (badgesEnabled && badgePosition == AdPlacement.TOP) {
                StreamBadgesRow(
                    badges = badges,
                    videoSize = hints?.videoSize,
                    highlighted = highlighted,
                )
                // Adds extra space between the top badges and the title, on top of the column's
                // own spacing.
                Spacer(modifier = Modifier.height(t.xs))
            }
            // Top row: stream name, followed by the "playing" pill when requested.
            Row(
                horizontalArrangement = Arrangement.spacedBy(t.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = streamTitle,
                    color = c.textPrimary,
                    style = type.titleMedium,
                )
                // The pill uses RoundedCornerShape(50), meaning 50 percent corners, which gives
                // fully rounded ends. It sits on a 20 percent alpha tint of the primary colour,
                // with the label in solid primary.
                if (showSourcesPlaying) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(c.primary.copy(alpha = 0.2f))
                            .padding(horizontal = t.md, vertical = t.sm),
                    ) {
                        Text(
                            text = stringResource(R.string.sources_playing),
                            color = c.primary,
                            style = type.labelSmall,
                        )
                    }
                }
            }
            // The subtitle language line is skipped when it is null or exactly the same as the
            // title, so the same text is not shown twice. For example, a title "English" with
            // subtitle "English" shows one line.
            subtitleLanguage
                ?.takeIf { it != streamTitle }
                ?.let {
                    Text(
                        text = it,
                        color = extra.textSecondary,
                        style = type.bodySmall,
                    )
                }
            // This is the BOTTOM counterpart of the top row. It uses top padding on the row itself
            // instead of a spacer.
            if (badgesEnabled && badgePosition == AdPlacement.BOTTOM) {
                StreamBadgesRow(
                    badges = badges,
                    videoSize = hints?.videoSize,
                    highlighted = highlighted,
                    modifier = Modifier.padding(top = t.xs),
                )
            }
        }
        if (showAddon) {
            // Addon logo and name, aligned to the end of the card.
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // With no logo request, no image is drawn, but the spacer and addon name below are
                // still shown.
                addonLogo?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = stream.addonName,
                        modifier = Modifier
                            .size(t.xl)
                            .clip(RoundedCornerShape(ShapeTokens.theme.sm)),
                        contentScale = ContentScale.Fit,
                    )
                }
                // This spacer is kept even when the logo is absent, so the name keeps the same
                // offset from the top.
                Spacer(modifier = Modifier.height(t.sm))
                Text(
                    text = stream.addonName,
                    color = extra.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = type.labelSmall,
                )
            }
        }
    }
}
