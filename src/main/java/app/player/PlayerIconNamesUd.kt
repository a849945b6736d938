package ud

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz

// The icon the player's sources and engine-switch buttons share.
object b_2 {
    fun W() = Icons.Filled.SwapHoriz
}
