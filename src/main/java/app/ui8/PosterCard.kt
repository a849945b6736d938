package app.ui8

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage
import com.teltavan.tv.domain.model.MetaPreview

/**
 * A title's poster at the style's size and corners, its name below; focus scales it by the style's
 * focused scale and draws the style's border in the theme's focus colour.
 */
@Composable
fun PosterCard(
    item: MetaPreview,
    style: PosterCardStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    val shape = RoundedCornerShape(style.cornerRadius.dp)
    Column(modifier.width(style.width.dp)) {
        Surface(
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = Modifier.size(style.width.dp, style.height.dp),
            shape = ClickableSurfaceDefaults.shape(shape),
            // Its own focused fill, as home's poster cards: the inherited content colour is near white, and the focus border vanished on it.
            colors = ClickableSurfaceDefaults.colors(focusedContainerColor = ThemeWrapper.ColorsLocal.current.surface),
            scale = ClickableSurfaceDefaults.scale(focusedScale = style.focusedScale),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(style.focusedBorderWidth.dp, ThemeWrapper.ColorsLocal.current.focus), shape = shape),
            ),
        ) {
            AsyncImage(
                model = item.poster,
                contentDescription = item.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Text(
            item.name,
            modifier = Modifier.padding(top = 6.dp),
            style = MaterialTheme.typography.bodySmall,
            color = ThemeWrapper.ColorsLocal.current.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
