package theme

import androidx.compose.ui.unit.dp

/** Corner radii of this version's screens (the player's loading overlay). */
object AppRadius {
    val progressBar = 2.dp
}
