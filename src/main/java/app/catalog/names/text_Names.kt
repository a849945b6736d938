package app.text

import androidx.compose.ui.text.font.FontWeight

/** The IPTV action buttons' label weights (app.catalog.ActionLambdas: Watch Live the first, Sources & Feeds the second). */
object FontWeights {
    @JvmField
    val primaryWeight = FontWeight.SemiBold

    @JvmField
    val secondaryWeight = FontWeight.Medium
}
