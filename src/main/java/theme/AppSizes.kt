package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of this version's screens: a settings card's icon (app.player.CardContentLambda). */
object AppSizes {
    class Card(val iconSize: Dp)

    val card = Card(iconSize = 24.dp)
}
