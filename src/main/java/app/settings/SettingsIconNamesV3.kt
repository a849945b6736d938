package v3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud

// The icon the settings hub and the update dialog read under this name (a material icons-extended accessor).
object j_2 {
    fun k() = Icons.Filled.Cloud
}
