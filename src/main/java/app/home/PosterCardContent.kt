/*
 * Draws one poster card as stacked layers. A base artwork layer comes first, then an optional
 * sized image that fades in, then an optional trailer player, and finally a focus backdrop or
 * title label plus an accent badge. Every input arrives through the constructor, and Content keeps
 * no state of its own apart from remembered requests and the fade flag. The only value it writes
 * back is hoverState, which is set when the focused backdrop fails to load.
 */
package app.home

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.tv.material3.Text
import coil.request.ImageRequest
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.isPlaceholder
import app.theme2.Dimens
import app.ui8.CardComponents
import app.ui8.CardDepthUtils
import app.ui8.TrailerPlayerHost
import app.ui8.placeholderCardShimmer
import app.ui8.shimmerOffset
import app.ui.detail2.ArraySearch
import app.ui.detail2.AsyncImageKt

/**
 * Values are fixed at construction, so new inputs need a new instance; modifier is the card's
 * shape and is used both to clip the card and to shape its shadow.
 */
class PosterCardContent(
    private val modifier: RoundedCornerShape,
    private val cardDepthStyle: CardDepthStyle,
    private val focused: Boolean,
    private val item: ModernCarouselItem,
    private val cardHeight: Float,
    private val backdrop: ImageRequest,
    private val hoverState: MutableState<Boolean>,
    private val showLabel: Boolean,
    private val showSubtitle: Boolean,
    private val subtitleColor: TextStyle,
    private val showAccent: Boolean,
    private val shimmerOffset: State<Float>?,
    private val showImage: Boolean,
    private val imageModel: ImageRequest,
    private val placeholderPainter: ColorPainter,
    private val contentScale: ContentScale,
    private val showLogo: Boolean,
    private val logoInfo: CollectionFolder2?,
    private val imageUrl: String?,
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val showTitle: Boolean,
    private val title: String?,
    private val subtitle: String?,
    private val onClick: () -> Unit,
    private val titleEnabled: Boolean,
) {
    /**
     * As a ColumnScope extension, Content can only be called inside a Column; the children of each
     * Box are drawn in order, so later ones sit on top of earlier ones.
     */
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = CardDepthUtils.elevatedShadowModifier(
                Modifier.fillMaxSize().clip(modifier),
                modifier,
                CardDepthSurface.POSTERS,
                cardDepthStyle,
                0f,
            )
        ) {
            // While focused, a scrim is drawn over the artwork so the logo stays readable.
            val sharedModifier = remember(focused) {
                // Keyed on focused, so this modifier is rebuilt only when focus flips, not on
                // every recomposition.
                if (focused) {
                    Modifier.fillMaxSize().drawWithContent {
                        drawContent()
                        // drawContent runs first, so the transparent-to-60%-black gradient covers
                        // every child of the inner box, including the fading image and the trailer
                        // player.
                        drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
                    }
                } else {
                    Modifier.fillMaxSize()
                }
            }
            Box(sharedModifier) {
                // Base layer priority: a placeholder URL on the item always shows the shimmer,
                // even when showImage is true; otherwise the image comes first, then the logo,
                // then placeholderLogo.
                if (item.imageUrl.isPlaceholder()) {
                    // Uses the shared shimmer state when one is passed in; otherwise it calls
                    // shimmerOffset with a label to get one for this card.
                    val offset = shimmerOffset ?: shimmerOffset("placeholderShimmer")
                    Box(Modifier.fillMaxSize().placeholderCardShimmer(offset))
                } else if (showImage) {
                    // The same placeholderPainter stands in while loading, after an error and for
                    // a missing model.
                    ArraySearch.AsyncImage(
                        model = imageModel,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = placeholderPainter,
                        error = placeholderPainter,
                        fallback = placeholderPainter,
                        contentScale = contentScale,
                    )
                } else if (showLogo) {
                    val logo = logoInfo?.titleLogoUrl
                    // A null folder, a null logo URL or a blank logo URL all fall through to
                    // placeholderLogo, just as when showLogo is false.
                    if (logo?.isNotBlank() == true) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            val logoRequest = remember(context, logo) {
                                ImageRequest.Builder(context).data(logo).build()
                            }
                            ArraySearch.AsyncImage(
                                model = logoRequest,
                                contentDescription = item.title,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    } else AsyncImageKt.placeholderLogo(null)
                } else AsyncImageKt.placeholderLogo(null)
                if (!imageUrl.isNullOrBlank()) {
                    // The cache key includes the target size, so the same URL requested at
                    // different sizes is cached separately; for example, a.gif at 300 by 450
                    // becomes a.gif_300x450.
                    val imageRequest = remember(context, imageUrl, width, height) {
                        ImageRequest.Builder(context)
                            .data(imageUrl)
                            .memoryCacheKey("${imageUrl}_${width}x$height")
                            .size(width, height)
                            .build()
                    }
                    // Keyed on imageUrl, so a new URL resets the flag and the image fades in
                    // again; only onSuccess sets it, so a failed load stays fully transparent.
                    val loaded = remember(imageUrl) { mutableStateOf(false) }
                    // The animated image fades in once it has loaded.
                    val fadeIn = animateFloatAsState(
                        targetValue = if (loaded.value) 1f else 0f,
                        animationSpec = tween(durationMillis = 200),
                        label = "gifFadeIn",
                    )
                    ArraySearch.AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().graphicsLayer { alpha = fadeIn.value },
                        onSuccess = { loaded.value = true },
                        contentScale = contentScale,
                    )
                }
                if (showTitle) {
                    // key(title) drops the player's composition state whenever title changes, so a
                    // new title gets a fresh player instead of reusing the old one.
                    key(title) {
                        // onClick runs when playback ends, muted follows titleEnabled, and the
                        // player fills the card with cropToFill at an aspect ratio of 1.35.
                        TrailerPlayerHost(
                            title,
                            subtitle,
                            true,
                            onEnded = onClick,
                            muted = titleEnabled,
                            cropToFill = true,
                            aspectRatio = 1.35f,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
            // With focus, the backdrop image is shown at 62% of the card width and 34% of
            // cardHeight (300 gives 102 dp); without focus, the title text appears only if
            // showLabel or showSubtitle is set.
            if (focused) {
                ArraySearch.AsyncImage(
                    model = backdrop,
                    contentDescription = item.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(0.62f)
                        .height((cardHeight * 0.34f).dp)
                        .padding(start = 10.dp, end = 10.dp, bottom = Dimens.cardInset),
                    onError = { hoverState.value = true },
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit,
                )
            } else if (showLabel || showSubtitle) {
                // The label always shows item.title in white, styled with the subtitleColor
                // TextStyle and cut to two lines.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(0.62f)
                        .padding(start = 10.dp, end = 10.dp, bottom = Dimens.titleBottomInset),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = subtitleColor,
                )
            }
            // zIndex 2 keeps the accent above the other children of the outer box, at the top-end
            // corner inset by Dimens.cardInset.
            if (showAccent) {
                CardComponents.applyAccent(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = Dimens.cardInset, end = Dimens.cardInset)
                        .zIndex(2f)
                )
            }
        }
    }
}
