package s2

import androidx.compose.ui.layout.ContentScale

// ContentScale's values under the names the stream card calls them by (b is Fit).
object l_2 {
    val b: ContentScale = ContentScale.Fit
}
