package ud

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore

// The icon the settings hub reads under this name; AppShellContent's discover entry is the same one.
object a_2 {
    fun R() = Icons.Filled.Explore
}
