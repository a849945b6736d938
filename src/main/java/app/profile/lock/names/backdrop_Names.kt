package backdrop

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.state.bridge
import coil3.compose.AsyncImage
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem

// A profile's background pictures as app.profile.lock.ProfileTransition calls them (composer and
// $changed passed in): a catalog item's picture, and a picture from a custom URL, cropped to fill.

fun ButtonState(background: ProfileBackgroundCatalogItem, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
    CustomButtonState(background.imageUrl, contentDescription, modifier, composer, changed)

fun CustomButtonState(url: String?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) = bridge(composer) {
    AsyncImage(url, contentDescription, modifier, contentScale = ContentScale.Crop)
}
