/*
 * Holds a season number and an episode number, either of which may be absent.
 */
package app.ui.detail2

data class DetailReturnEpisodeFocusRequest(
    val season: Int?,
    val episode: Int?,
)
