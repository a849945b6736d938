package app.ui.theme

import androidx.compose.ui.unit.dp

/** The gaps of a card's meta row: between its items, and between an item's icon and text. */
object DefaultSpacing {
    val rowGap = 12.dp
    val iconGap = 4.dp
}
