package ui

import androidx.compose.ui.Alignment

/** Compose's alignments under the names home's icon-and-text row (app.home.TextContent) reads. */
object Alignments {
    @JvmField
    val CENTER_VERTICAL: Alignment.Vertical = Alignment.CenterVertically
}
