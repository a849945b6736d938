package v3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Tune

// The icons the settings hub reads under these names (material icons-extended accessors).
object j_2 {
    fun u() = Icons.Filled.Tune
    fun k() = Icons.Filled.Cloud
}
