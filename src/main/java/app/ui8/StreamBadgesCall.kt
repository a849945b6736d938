package app.ui8

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.teltavan.tv.domain.model.StreamBadge

/**
 * The badge row under the name and parameters the stream card (app/playback/StreamCardContent) calls:
 * StreamBadges.StreamBadgesRow, argument for argument.
 */
@Composable
fun StreamBadges(
    badges: List<StreamBadge>,
    videoSize: Long?,
    showVideoSize: Boolean,
    highlighted: Boolean,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) = StreamBadges.StreamBadgesRow(badges, videoSize, showVideoSize, highlighted, expanded, modifier)
