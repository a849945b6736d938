package app.ui8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage
import com.teltavan.tv.domain.model.MetaPreview

/** Artwork the home screen draws behind its content (HeroBannerContent's hero box). */
object SettingsScreenActions {
    /**
     * The title's wide artwork (its background, else its poster) over the whole box; with [scrim],
     * the theme's background fades in from the left and the bottom so the hero's text and the rows
     * read over it.
     */
    @JvmStatic
    @Composable
    fun metaBackdrop(meta: MetaPreview, scrim: Boolean, modifier: Modifier) {
        Box(modifier) {
            AsyncImage(meta.backdropUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            if (scrim) {
                val background = ThemeWrapper.ColorsLocal.current.background
                Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(0f to background, 0.6f to background.copy(alpha = 0.55f), 1f to Color.Transparent)))
                Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.35f to Color.Transparent, 0.75f to background)))
            }
        }
    }
}
