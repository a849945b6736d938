/*
 * Lays out one stream card row. On the left, a weighted text column holds the title, an optional
 * subtitle and badges. On the right, an optional addon column holds an icon and the addon name.
 * Badges sit above or below the text according to badgePosition, and only when showBadges is set.
 * When there are no badges to show, a fixed-height spacer takes their place so that cards keep a
 * steady height.
 */
package app.playback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBehaviorHints
import app.search.BadgePosition
import ui.theme.g2_2
import ui.theme.i2_2
import coil3.request.ImageRequest
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import app.theme2.LocalAppColors
import app.theme2.LocalTextColors
import app.theme2.cornerRadii
import app.theme2.spacing
import app.ui8.StreamBadges

@Composable
fun ColumnScope.StreamCardContent(
	showAddonName: Boolean,
	showBadges: Boolean,
	badgePosition: BadgePosition,
	stream: Stream,
	showVideoSize: Boolean,
	highlighted: Boolean,
	streamTitle: String,
	streamSubtitle: String?,
	expandedState: MutableState<Boolean>,
	addonIcon: ImageRequest?
)
{
	Row(
		modifier = Modifier.fillMaxWidth().padding(spacing.cardPadding),
		horizontalArrangement = Arrangement.spacedBy(spacing.cardPadding),
		verticalAlignment = Alignment.CenterVertically
	)
	{
		// Weight 1f gives this column all width left over after the addon column.
		Column(
			modifier = Modifier.weight(1f),
			verticalArrangement = Arrangement.spacedBy(spacing.itemGap)
		)
		{
			if (showBadges && badgePosition == BadgePosition.TOP)
			{
				val videoSize: StreamBehaviorHints? = stream.behaviorHints
				// Badges render when the list is non-empty, or when showVideoSize is set and a
				// videoSize hint exists. For example, with empty badges and showVideoSize false,
				// only the 20.dp spacer appears.
				if (!(stream.badges.isEmpty() && (!showVideoSize || videoSize?.videoSize == null)))
				{
					// Reading expandedState.value here makes this content recompose whenever that
					// state changes.
					StreamBadges(
						badges = stream.badges,
						videoSize = videoSize?.videoSize,
						showVideoSize = showVideoSize,
						highlighted = highlighted,
						expanded = expandedState.value
					)
				}
				else
				{
					Spacer(Modifier.height(20.dp))
				}
				// The gap follows either the badges or their placeholder.
				Spacer(Modifier.height(spacing.badgeGap))
			}

			val typography = i2_2.a.current

			g2_2.b(
				text = streamTitle,
				color = LocalAppColors.current.titleText,
				style = typography.h
			)

			// The subtitle is skipped when it is null, blank, or identical to the title.
			if (!streamSubtitle.isNullOrBlank() && streamSubtitle != streamTitle)
			{
				g2_2.b(
					text = streamSubtitle,
					color = LocalTextColors.current.secondary,
					style = typography.l
				)
			}

			if (showBadges && badgePosition == BadgePosition.BOTTOM)
			{
				val videoSize: StreamBehaviorHints? = stream.behaviorHints
				// The bottom variant uses the same test, but pads the badges on top and uses a
				// 22.dp placeholder, with no trailing gap.
				if (!(stream.badges.isEmpty() && (!showVideoSize || videoSize?.videoSize == null)))
				{
					StreamBadges(
						badges = stream.badges,
						videoSize = videoSize?.videoSize,
						showVideoSize = showVideoSize,
						highlighted = highlighted,
						expanded = expandedState.value,
						modifier = Modifier.padding(top = spacing.badgeGap)
					)
				}
				else
				{
					Spacer(Modifier.height(22.dp))
				}
			}
		}

		// Content in this column is aligned to the end edge.
		if (showAddonName)
		{
			Column(
				horizontalAlignment = Alignment.End
			)
			{
				// The icon appears only when a request was supplied, yet the gap below it is
				// always added.
				addonIcon?.let { icon ->
					AsyncImage(
						model = icon,
						contentDescription = stream.addonName,
						modifier = Modifier.size(spacing.iconSize).clip(RoundedCornerShape(cornerRadii.icon)),
						contentScale = ContentScale.Fit
					)
				}

				Spacer(Modifier.height(spacing.itemGap))

				// The addon name is kept to one line.
				g2_2.b(
					text = stream.addonName,
					color = LocalTextColors.current.muted,
					maxLines = 1,
					style = i2_2.a.current.o
				)
			}
		}
	}
}
