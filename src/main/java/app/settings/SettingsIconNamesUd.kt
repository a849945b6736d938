package ud

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.SkipNext

// The player's control bar reads these icons under these names: next episode, and the more-actions toggle while closed.
object a_2 {
    fun T() = Icons.Filled.SkipNext
    fun S() = Icons.Filled.MoreHoriz
}
