/*
 * Renders a collection folder as a TV card, built as a composable column-scope lambda held in the
 * content property. Inside one box clipped and depth-styled with the colors shape, it draws a base
 * layer: the cover image, else the cover emoji, else the title's initials. While focusedState is
 * true and the folder allows it, a focus GIF is stacked on top and fades in once it has loaded.
 * Unless hideTitle is set, a one-line title is drawn last, along the bottom edge.
 */
package app.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.cards.cardDepth
import app.cards.folderCoverUrl
import app.theme.AppDimens
import app.theme.LocalAppColors
import coil.compose.AsyncImage
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.CollectionFolder
import java.util.Locale

/**
 * Card content for a collection folder: cover image, emoji or initials, an optional
 * focus GIF and the title. Variant 0 uses a smaller emoji, medium initials and a
 * gradient behind the title.
 */
class CollectionCardContent(
    val colors: RoundedCornerShape,
    val depthStyle: CardDepthStyle,
    val folder: CollectionFolder,
    val focusedState: MutableState<Boolean>,
    val variant: Int
) {
    /**
     * Every layer below is clipped with the same colors shape, so the GIF and the title background
     * keep the card's rounded corners.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        val cardMod = Modifier.fillMaxSize()
            .clip(colors)
            .cardDepth(colors, CardDepthSurface.POSTERS, depthStyle, 0f)
        Box(modifier = cardMod) {
            focusedState.value
            // Fallback order is cover URL, then emoji, then initials; null and blank strings both
            // count as absent, so a whitespace-only URL falls through to the emoji.
            val imageData = folderCoverUrl(folder)
            if (!imageData.isNullOrBlank()) {
                AsyncImage(
                    model = imageData,
                    contentDescription = folder.title,
                    modifier = Modifier.fillMaxSize().clip(colors),
                    contentScale = ContentScale.Crop
                )
            } else if (!folder.coverEmoji.isNullOrBlank()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = folder.coverEmoji,
                        fontSize = if (variant == 0) 36.sp else 48.sp
                    )
                }
            } else {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Takes up to two characters and uppercases them with Locale.ROOT so the
                    // result does not depend on the device locale: "movies" gives "MO", "x" gives
                    // "X", and an empty title gives empty text.
                    val initials = folder.title.take(2).uppercase(Locale.ROOT)
                    Text(
                        text = initials,
                        color = LocalAppColors.current.placeholderText,
                        style = if (variant == 0) {
                            MaterialTheme.typography.headlineMedium
                        } else {
                            MaterialTheme.typography.headlineLarge
                        }
                    )
                }
            }

            // The URL is kept only when the card is focused and the GIF is enabled; otherwise it
            // is null, nothing below is composed, and losing focus removes the GIF.
            val focusGifUrl = if (focusedState.value && folder.focusGifEnabled) folder.focusGifUrl else null
            if (!focusGifUrl.isNullOrBlank()) {
                // Keyed on the URL, so a different URL starts hidden again; the flag also resets
                // when focus loss removes this block from composition.
                var gifLoaded by remember(focusGifUrl) { mutableStateOf(false) }
                // Alpha moves from 0 to 1 over 200 ms after onSuccess sets gifLoaded, so until the
                // GIF decodes, the base layer underneath stays visible.
                val gifAlpha by animateFloatAsState(
                    targetValue = if (gifLoaded) 1f else 0f,
                    animationSpec = tween(200),
                    label = "gifFadeIn"
                )
                val gifMod = Modifier.fillMaxSize()
                    .clip(colors)
                    .graphicsLayer { alpha = gifAlpha }
                // Composed after the base layer, so it is drawn over it within the same box.
                AsyncImage(
                    model = focusGifUrl,
                    contentDescription = null,
                    modifier = gifMod,
                    onSuccess = { gifLoaded = true },
                    contentScale = ContentScale.Crop
                )
            }

            if (!folder.hideTitle) {
                // Only variant 0 draws a gradient behind the title.
                val titleBackground = if (variant == 0) {
                    // The gradient runs from transparent at the top to dark gray at 70% alpha at
                    // the bottom, behind the white title text.
                    Modifier.background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.DarkGray.copy(alpha = 0.7f))
                        )
                    )
                } else {
                    Modifier
                }
                // Composed last and aligned to the bottom of the box, so the title sits above both
                // the base layer and the GIF.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .then(titleBackground)
                        .padding(AppDimens.cardTitlePadding),
                    contentAlignment = Alignment.Center
                ) {
                    // Long titles are cut to one line and end with an ellipsis.
                    Text(
                        text = folder.title,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
