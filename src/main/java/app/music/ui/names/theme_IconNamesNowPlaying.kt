package ui.theme

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.state.bridge

/** material3's Icon(imageVector, ...) as NowPlayingContent (app.music.ui) calls it in compiled form. */
object k0_2 {
    @JvmStatic
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { Icon(icon, contentDescription, modifier, Color(tint.toULong())) }

    /** The same in source form with the default tint, as the player's icon button content (app.player.IconButtonContent2) calls it. */
    @Composable
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier) = Icon(icon, contentDescription, modifier)
}
