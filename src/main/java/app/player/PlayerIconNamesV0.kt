package v0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause

// The icon the player's control bar shows while playing.
object g_2 {
    fun q() = Icons.Filled.Pause
}
