package ub

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles

// The icons the player's control bar reads under these names: play (shown while paused) and subtitles.
object p_2 {
    fun y() = Icons.Filled.PlayArrow
    fun u() = Icons.Filled.Subtitles
}
