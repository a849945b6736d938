package theme

import androidx.compose.ui.unit.dp

/** Corner radii of this version's controls. */
object AppCorners {
    val medium = 12.dp
}
