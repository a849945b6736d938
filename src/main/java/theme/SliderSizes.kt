package theme

import androidx.compose.ui.unit.dp

// The corners of the player's slider (app/player LoadingDotsContent); its sizes are Dimens'.
object Corners {
    val track = 2.dp
    val thumb = 4.dp
}
