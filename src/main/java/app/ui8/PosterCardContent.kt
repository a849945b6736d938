/*
 * Builds the poster area of a card as layers stacked inside one clipped box. At the bottom is a
 * shimmer, the poster image or a placeholder. While the trailer is ready, a black backdrop, the
 * trailer player and a second copy of the poster are added on top, and that copy's opacity hides
 * or reveals the video. trailerCoverState links these layers: the player's mute hint sets it, and
 * user interaction or loss of readiness clears it. When trailerVisible is set, a bottom gradient
 * with a title logo or title text is drawn, and the logo's proportions are written to
 * titleFocusState.
 */
package app.ui8

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppDimens
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.MetaPreview

@Composable
internal fun ColumnScope.PosterCardContent(
    cardHeight: Dp,
    shape: RoundedCornerShape,
    depthStyle: CardDepthStyle,
    imageUrl: String?,
    shimmerState: State<Float>?,
    imageModel: ImageRequest,
    meta: MetaPreview,
    placeholderPainter: ColorPainter,
    trailerEnabled: Boolean,
    trailerUrl: String?,
    trailerCoverState: MutableState<Boolean>,
    trailerLabel: String?,
    trailerControlsVisible: Boolean,
    showDivider: Boolean,
    trailerVisible: MutableState<Boolean>,
    hoverState: MutableState<Boolean>,
    showTitle: Boolean,
    titleImageModel: ImageRequest,
    titleFocusState: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .clip(shape)
            .cardDepth(shape, CardDepthSurface.POSTERS, depthStyle, 0f),
    ) {
        // The sentinel URL selects the shimmer. The phase comes from a shared shimmerState when
        // one is passed in; otherwise a local shimmerOffset with its own label is used.
        if (imageUrl == "placeholder://empty") {
            val phase = shimmerState ?: shimmerOffset("classicPlaceholderShimmer")
            Box(
                Modifier.fillMaxSize().placeholderCardShimmer(LocalAppColors.current.surface, phase),
            )
        } else if (!imageUrl.isNullOrBlank()) {
            // The same painter stands in while the image loads, when loading fails, and when the
            // model resolves to null.
            AsyncImage(
                model = imageModel,
                contentDescription = meta.name,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholderPainter,
                error = placeholderPainter,
                fallback = placeholderPainter,
                onError = null,
                onSuccess = null,
                contentScale = ContentScale.Crop,
            )
        } else {
            // A null or blank URL gets the static placeholder, not the shimmer.
            CinemaCardPlaceholder(null)
        }
        // All four conditions must hold. For example, if hover is lost, trailerReady becomes
        // false, the player leaves the composition and the effect below clears the cover flag.
        val trailerReady = trailerVisible.value && trailerEnabled && hoverState.value && trailerUrl != null
        if (trailerEnabled) {
            // Clearing the cover flag whenever readiness drops means the next trailer starts
            // behind a fully opaque poster.
            LaunchedEffect(trailerReady) {
                if (!trailerReady) trailerCoverState.value = false
            }
        }
        // The poster fades out once the trailer has taken over.
        val dimAlpha = if (trailerReady) {
            // This call exists only while trailerReady, so it starts at its target value each time
            // readiness begins. The poster therefore appears at alpha 1 without fading in. Later
            // flips of the cover flag then animate over 250 ms.
            animateFloatAsState(
                targetValue = if (!trailerCoverState.value) 1f else 0f,
                animationSpec = tween(durationMillis = 250),
                label = "trailerCoverAlpha",
            ).value
        } else {
            // This value is never drawn, because the poster copy below is composed only when
            // trailerReady.
            0f
        }
        if (trailerReady) {
            // The opaque backdrop keeps the base poster from showing around the video or before
            // the first frame.
            Box(Modifier.fillMaxSize().background(Color.Black))
            // The hint sets the cover flag only while trailerVisible is still true, and it reads
            // that flag at call time.
            val onMuteHint = remember(trailerCoverState) {
                { if (trailerVisible.value) trailerCoverState.value = true }
            }
            // User interaction clears the cover flag, which fades the poster copy back to full
            // opacity over the video.
            TrailerPlayer(
                url = trailerUrl,
                label = trailerLabel,
                autoPlay = true,
                onMuteHint = onMuteHint,
                onUserInteraction = { trailerCoverState.value = false },
                showControls = trailerControlsVisible,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // This copy sits above the player, and its alpha comes from dimAlpha. It has no content
        // description because the base image already names the item.
        if (trailerReady && !imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().graphicsLayer { alpha = dimAlpha },
                contentScale = ContentScale.Crop,
            )
        }
        // The gradient and title are drawn only while trailerVisible, whether or not the trailer
        // is ready.
        if (trailerVisible.value) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(96.dp)
                    .drawWithCache {
                        // drawWithCache keeps this brush until the size changes instead of
                        // rebuilding it on every draw.
                        val gradient = Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.65f)),
                        )
                        onDrawBehind { drawRect(gradient) }
                    },
            )
            val spacing = AppDimens.spacing
            // The title column is limited to 75% of the card width and inset by cardPadding on the
            // start, end and bottom.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = spacing.cardPadding,
                        end = spacing.cardPadding,
                        bottom = spacing.cardPadding,
                    )
                    .fillMaxWidth(0.75f),
            ) {
                if (showTitle) {
                    // When the logo loads, titleFocusState is set to whether the logo is clearly
                    // wider than it is tall. For example, 400×100 gives 100 < 380, so true;
                    // 100×100 gives 100 < 95, so false. A width that is not positive leaves the
                    // flag unchanged.
                    AsyncImage(
                        model = titleImageModel,
                        contentDescription = meta.name,
                        modifier = Modifier.height(spacing.logoHeight).fillMaxWidth(),
                        onSuccess = { state ->
                            val size = state.painter.intrinsicSize
                            if (size.width > 0f) titleFocusState.value = size.height < size.width * 0.95f
                        },
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // The text title is shown when there is no logo, and it is bold only while
                    // hovered.
                    DirectionalText.drawText(
                        text = meta.name,
                        bold = hoverState.value,
                        style = LocalAppTypography.current.cardTitle,
                        color = Color.White,
                    )
                }
            }
        }
        // The divider is pinned to the top end corner, and zIndex 2 draws it above the other
        // layers.
        if (showDivider) {
            val padding = AppDimens.spacing.cornerPadding
            CardDivider(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = padding, end = padding)
                    .zIndex(2f),
            )
        }
    }
}
