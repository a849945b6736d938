package v7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

// The player's more-actions toggle while open, under the name its control bar reads it by (a material icons-extended accessor).
object d_2 {
    fun o() = Icons.Filled.Close
}
