package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.R

/** The theme's colours as this version's detail page reads them. */
@Composable
@ReadOnlyComposable
fun currentAppColors(): ThemeColors = ThemeWrapper.ColorsLocal.current

/** Colours of the hero's text over the backdrop: the meta line. */
class HeroColors(val metaText: Color)

@Composable
@ReadOnlyComposable
fun heroColors(): HeroColors = HeroColors(ThemeWrapper.ColorsLocal.current.textPrimary.copy(alpha = 0.85f))

/** The IMDb logo (res/raw) before a rating; the logo carries its own colours, so [style] and [color] go unused. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ImdbLogo(modifier: Modifier, style: TextStyle, color: Color, contentDescription: String?) {
    val context = LocalContext.current
    Box(modifier) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(R.raw.imdb_logo_2016).build(),
            contentDescription = contentDescription ?: "IMDb",
            contentScale = ContentScale.Fit,
        )
    }
}
