package app.browse

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow

/**
 * The play icon under its file class's compiled name (app/browse/ComponentsKt.kt's playArrowIcon, out,
 * draws Material's Filled.PlayArrow path; Kotlin can't name a file class).
 */
object ComponentsKt {
    @JvmStatic
    fun getPlayArrowIcon() = Icons.Filled.PlayArrow
}
