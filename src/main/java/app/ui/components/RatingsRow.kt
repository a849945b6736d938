package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MDBListRatings
import components.ImdbLogo
import components.heroColors
import theme.AppDimens

/**
 * The hero's MDBList ratings, one badge a source that has a value: IMDb, TMDB and Trakt by their
 * logos, the others by their names, each value as MDBList gives it.
 */
@Composable
fun RatingsRow(ratings: MDBListRatings, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val color = heroColors().metaText
    val style = MaterialTheme.typography.labelLarge
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(AppDimens.large), verticalAlignment = Alignment.CenterVertically) {
        ratings.imdb?.let { value ->
            Badge(value) { ImdbLogo(Modifier.size(30.dp), style, color, null) }
        }
        listOf(ratings.tmdb to R.raw.mdblist_tmdb, ratings.trakt to R.raw.trakt_tv_favicon).forEach { (value, logo) ->
            if (value != null) Badge(value) {
                val request = remember(context, logo) { ImageRequest.Builder(context).data(logo).build() }
                AsyncImage(model = request, contentDescription = null, modifier = Modifier.size(AppDimens.xLarge))
            }
        }
        listOf(
            "Letterboxd" to ratings.letterboxd, "Rotten Tomatoes" to ratings.tomatoes,
            "Audience" to ratings.audience, "Metacritic" to ratings.metacritic,
        ).forEach { (name, value) ->
            if (value != null) Badge(value) { Text(name, color = color, style = style) }
        }
    }
}

@Composable
private fun Badge(value: Double, logo: @Composable () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.xSmall), verticalAlignment = Alignment.CenterVertically) {
        logo()
        Text(formatRating(value), color = heroColors().metaText, style = MaterialTheme.typography.labelLarge)
    }
}

/** A whole value without decimals (a score out of 100), else one decimal: 80.0 shows as 80, 8.1 as 8.1. */
fun formatRating(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.1f", value)
