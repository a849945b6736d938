package app.anime.ui

/** One episode in the details screen's list; the list is shown in batches of 25. */
data class AnimeEpisodeInfo(
    val number: Int,
    val title: String? = null,
)
