package ud

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.SkipNext

// The icon the settings hub reads under this name; AppShellContent's discover entry is the same one.
object a_2 {
    fun R() = Icons.Filled.Explore
    // The player's control bar: next episode, and the more-actions toggle while closed.
    fun T() = Icons.Filled.SkipNext
    fun S() = Icons.Filled.MoreHoriz
}
