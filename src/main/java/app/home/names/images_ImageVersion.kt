package images

import androidx.compose.runtime.Composable

/** The version of the image at a URL that the cards' cache keys carry: no file bumps one, so each is 0. */
@Composable
fun rememberImageVersion(url: String?): Int = 0
