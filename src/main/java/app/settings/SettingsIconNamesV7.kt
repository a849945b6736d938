package v7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Sync

// The icons the settings hub reads under these names (material icons-extended accessors).
object d_2 {
    fun q() = Icons.Filled.Palette
    fun l() = Icons.Filled.Dashboard
    fun v() = Icons.Filled.Sync
    fun f() = Icons.Filled.BugReport
    // The player's more-actions toggle while open.
    fun o() = Icons.Filled.Close
}
