package theme

import androidx.compose.ui.unit.dp

/** Corner radii of this version's screens (the player's loading overlay, the title page's section headers). */
object AppRadius {
    val progressBar = 2.dp
    val tabCorner = 8.dp
}
