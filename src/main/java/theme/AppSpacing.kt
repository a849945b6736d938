package theme

import androidx.compose.ui.unit.dp

/** Spacing of the screens of this version (search): edges, gaps, borders and icon buttons. */
object AppSpacing {
    val screenPadding = 48.dp
    val contentGap = 24.dp
    val itemGap = 12.dp
    val borderWidth = 1.dp
    val focusedBorderWidth = 2.dp
    val iconButtonSize = 56.dp
    val small = 8.dp
    val sectionGap = 28.dp
    val gridBottomPadding = 48.dp
    val menuElevation = 6.dp
    val extraSmall = 4.dp
    val medium = 16.dp
    val large = 20.dp
    val extraLarge = 32.dp
    val huge = 64.dp
}
