/*
 * Holds the display values for one episode's rating chip: its identifiers, rating text and
 * colours.
 */
package app.ui.detail2

import androidx.compose.ui.graphics.Color

data class EpisodeRatingChipUi(
    val id: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val ratingText: String,
    val chipColor: Color,
    val chipTextColor: Color
)
