/*
 * Toggles a genre filter (kind 0) or a year filter (any other kind) in the search state, then
 * refreshes results.
 */
package app.anime.ui

import kotlinx.coroutines.flow.update

class StateUpdater(
    val owner: AnimeSearchViewModel,
    val value: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val label = value
                val isAdultGenre = label.equals("Hentai", ignoreCase = true)
                owner.searchState.update {
                    it.copy(
                        genre = if (it.genre == label) null else label,
                        includeAdult = if (isAdultGenre) true else it.includeAdult
                    )
                }
                owner.refresh()
            }
            else -> {
                owner.searchState.update {
                    // A non-numeric value parses to null, so it clears the year.
                    it.copy(year = if (it.year == value.toIntOrNull()) null else value.toIntOrNull())
                }
                owner.refresh()
            }
        }
    }
}
