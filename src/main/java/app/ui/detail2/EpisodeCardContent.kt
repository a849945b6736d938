/*
 * Draws one episode card as a fixed-size box with rounded corners. Its children stack in order:
 * cropped artwork filling the box, then a text column anchored to the bottom, then an optional
 * progress bar, then marks in the top corners. The caller supplies every string, style, colour and
 * size, so nothing is formatted or measured here except the uppercased badge text. Reading
 * `isFocused` makes the title marquee follow focus. The badge and the unwatched ring are mutually
 * exclusive, and the badge takes precedence.
 */
package app.ui.detail2

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.ui.cards.MarqueeText
import app.ui.cards.WatchedIndicator
import app.ui.cards.cardDepth
import app.ui.common.StateLambda
import app.ui.icons.MetaIcon
import app.ui.text.localizedTitle
import app.ui.theme.DefaultSpacing
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.Video
import java.util.Locale

/**
 * Declared on ColumnScope, so it must be called inside a Column. Because `isFocused.value` is read
 * during composition, a change in focus recomposes the card and starts or stops the marquee.
 */
@Composable
internal fun ColumnScope.EpisodeCardContent(
    dimensions: EpisodeCardDimensions,
    cardShape: RoundedCornerShape,
    depthStyle: CardDepthStyle,
    placeholderColor: Color,
    video: Video,
    context: Context,
    imageRequest: ImageRequest,
    showProgress: Boolean,
    progress: Float,
    progressColor: Color,
    isWatched: Boolean,
    showBadge: Boolean,
    labelShape: RoundedCornerShape,
    showUnwatchedRing: Boolean,
    ringColor: Color,
    imageState: MutableState<*>,
    labelBackgroundColor: Color,
    suppressMarquee: Boolean,
    titleStyle: TextStyle,
    titleColor: Color,
    overview: String,
    overviewStyle: TextStyle,
    duration: String?,
    secondaryLabel: String?,
    trailingText: String,
    episodeLabel: String,
    labelStyle: TextStyle,
    isFocused: MutableState<Boolean>,
    metaStyle: TextStyle,
    metaIconColor: Color,
    secondaryLabelStyle: TextStyle,
    progressTrackColor: Color,
    badgeText: String,
) {
    // These values are kept in locals because the episode label chip, the progress bar and the
    // badge each use them.
    val progressHeight = dimensions.progressHeight
    val labelVerticalPadding = dimensions.labelVerticalPadding
    val labelHorizontalPadding = dimensions.labelHorizontalPadding

    // Children of this Box draw in declaration order, so later ones paint over earlier ones.
    // Clipping to `cardShape` makes the corners of the cropped image follow the card's rounded
    // outline.
    Box(
        modifier = Modifier
            .width(dimensions.cardWidth)
            .height(dimensions.cardHeight)
            .clip(cardShape)
            .cardDepth(cardShape, CardDepthSurface.EPISODE_CARDS, depthStyle, 0.12f),
    ) {
        // One painter serves as placeholder, error and fallback image.
        val placeholder = remember(placeholderColor) { ColorPainter(placeholderColor) }
        // This value serves only as the image's content description. The marquee below calls
        // `localizedTitle` again on its own.
        val title = localizedTitle(context, video.title)

        // Crop fills the whole card while keeping the image's aspect ratio, and `clipToBounds`
        // cuts off whatever spills over. Both lambdas are remembered without keys, so they are
        // built on first composition only. If a different `imageState` object is passed later, the
        // draw lambda keeps the one it first captured.
        AsyncImage(
            model = imageRequest,
            contentDescription = title,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(remember { DetailLambda(14) })
                .clipToBounds()
                .drawWithContent(remember { StateLambda(imageState, 23) }),
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            contentScale = ContentScale.Crop,
        )

        // Anchored bottom-start, so the text grows upward from the card's bottom edge. spacedBy
        // puts 6.dp only between children that are present: a card with no overview and no meta
        // row has a single gap, between the chip and the title.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(
                    start = dimensions.contentPadding,
                    top = dimensions.contentPadding,
                    end = dimensions.contentPadding,
                    bottom = dimensions.contentBottomPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The chip is sized to its one-line label plus the horizontal and vertical label
            // padding.
            Box(
                modifier = Modifier
                    .background(labelBackgroundColor, labelShape)
                    .padding(horizontal = labelHorizontalPadding, vertical = labelVerticalPadding),
            ) {
                Text(text = episodeLabel, maxLines = 1, style = labelStyle)
            }

            // The title scrolls only while the card is focused and scrolling is not suppressed.
            // For example, focused with `suppressMarquee` true gives static text.
            MarqueeText(
                text = localizedTitle(context, video.title),
                animate = isFocused.value && !suppressMarquee,
                style = titleStyle,
                color = titleColor,
            )

            // A blank overview, whether empty or whitespace, is left out entirely, so it adds no
            // gap in the column.
            if (overview.isNotBlank()) {
                Text(
                    text = overview,
                    maxLines = dimensions.overviewMaxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = overviewStyle,
                )
            }

            // The meta row appears when at least one item exists. `duration` and `secondaryLabel`
            // count as absent only when null, so an empty string still shows its icon.
            // `trailingText` counts as absent when blank.
            if (duration != null || secondaryLabel != null || trailingText.isNotBlank()) {
                val spacing = DefaultSpacing
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing.rowGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (duration != null) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(spacing.iconGap),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The clock icon is decorative, so it has no content description and
                            // is sized by `metaIconSize`.
                            Icon(
                                imageVector = Icons.Outlined.Schedule,
                                contentDescription = null,
                                modifier = Modifier.size(dimensions.metaIconSize),
                                tint = metaIconColor,
                            )
                            Text(text = duration, maxLines = 1, style = metaStyle)
                        }
                    }
                    if (secondaryLabel != null) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(spacing.iconGap),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon's box is set by `secondaryIconWidth` ×
                            // `secondaryIconHeight` and tinted with the meta colour.
                            MetaIcon(
                                Modifier
                                    .width(dimensions.secondaryIconWidth)
                                    .height(dimensions.secondaryIconHeight),
                                metaStyle,
                                metaIconColor,
                                null,
                            )
                            Text(text = secondaryLabel, maxLines = 1, style = secondaryLabelStyle)
                        }
                    }
                    if (trailingText.isNotBlank()) {
                        // weight(1f) gives this text all the width the other items leave. End
                        // alignment pushes it to the right edge, and text that is too long is cut
                        // to one ellipsized line.
                        Text(
                            text = trailingText,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = metaStyle,
                        )
                    }
                }
            }
        }

        if (showProgress) {
            // Half the bar height as the radius gives round ends: a 4.dp bar has 2.dp corners. The
            // bottom inset is half the content padding, so 16.dp padding puts the bar 8.dp above
            // the card edge, over the text column's bottom area.
            val cornerRadius = progressHeight / 2
            val padding = dimensions.contentPadding
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = padding, end = padding, bottom = padding * 0.5f)
                    .fillMaxWidth()
                    .height(progressHeight)
                    .drawBehind(
                        remember(cornerRadius, progress, progressTrackColor, progressColor) {
                            // The drawer is rebuilt only when the radius, the progress value or
                            // either colour changes.
                            ProgressBarDrawer(cornerRadius, progress, progressTrackColor, progressColor)
                        },
                    ),
            )
        }

        // Shown whenever `isWatched` is true, regardless of the badge or ring branches. It sits
        // top-start, inset by `markInset` on both sides.
        if (isWatched) {
            val inset = dimensions.markInset
            WatchedIndicator(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = inset, top = inset),
                dimensions.markSize,
                dimensions.markIconSize,
            )
        }

        if (showBadge) {
            val inset = dimensions.markInset
            // The badge sits at the top-end corner with the same inset as the other marks, and
            // reuses the label chip's shape and padding.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = inset, end = inset)
                    .background(Color(0xCC5D4037), labelShape)
                    .padding(horizontal = labelHorizontalPadding, vertical = labelVerticalPadding),
            ) {
                // The text is uppercased with the device's default locale, so letter case follows
                // that locale's rules.
                Text(text = badgeText.uppercase(Locale.getDefault()), maxLines = 1, style = labelStyle)
            }
        } else if (showUnwatchedRing) {
            // The dash pattern is 7 px drawn and 5 px skipped, starting at phase 0. It is
            // remembered without keys because it never changes.
            val dashEffect = remember { PathEffect.dashPathEffect(floatArrayOf(7f, 5f), 0f) }
            val inset = dimensions.markInset
            // The ring takes the same top-start position and size as the watched indicator. When
            // both `isWatched` and the ring flag are true, the ring draws on top of the indicator.
            Canvas(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = inset, top = inset)
                    .size(dimensions.markSize),
                onDraw = remember(ringColor, dashEffect) { DashedRingDrawer(0, ringColor, dashEffect) },
            )
        }
    }
}
