package app.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui8.PosterCardStyle
import coil3.compose.AsyncImage
import theme.AppSpacing
import theme.LocalAppColors
import theme.LocalFocusBorder

/**
 * One discover poster: the title's poster at the style's size, its name under it, a dot in the
 * corner for a title in the library and a bar along the bottom for one watched.
 */
@Composable
fun DiscoverPosterCard(
    item: DiscoverItem,
    posterCardStyle: PosterCardStyle,
    isInLibrary: Boolean,
    isWatched: Boolean,
    modifier: Modifier,
    onFocused: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val shape = RoundedCornerShape(posterCardStyle.cornerRadius.dp)
    val colors = LocalAppColors.current
    Column(Modifier.width(posterCardStyle.width.dp)) {
        Card(
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = modifier
                .width(posterCardStyle.width.dp)
                .height(posterCardStyle.height.dp)
                .onFocusChanged { if (it.isFocused) onFocused() },
            shape = CardDefaults.shape(shape),
            scale = CardDefaults.scale(focusedScale = posterCardStyle.focusedScale),
            border = CardDefaults.border(
                focusedBorder = Border(border = LocalFocusBorder.current.stroke(posterCardStyle.focusedBorderWidth.dp), shape = shape),
            ),
        ) {
            Box(Modifier.fillMaxSize()) {
                AsyncImage(item.poster, contentDescription = item.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                if (isInLibrary) {
                    Box(Modifier.align(Alignment.TopEnd).padding(8.dp).size(10.dp).background(colors.focus, CircleShape))
                }
                if (isWatched) {
                    Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp).background(colors.focus))
                }
            }
        }
        Text(
            text = item.name,
            modifier = Modifier.padding(top = AppSpacing.small),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
