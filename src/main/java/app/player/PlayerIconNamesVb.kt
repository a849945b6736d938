package vb

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv

// The live channels icon (AppShellContent's iptv entry reads the same name in place).
object a_2 {
    fun m() = Icons.Filled.LiveTv
}
