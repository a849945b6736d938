package tmdb

/** The order of one entity rail; [key] names the rail, [sortBy] is TMDB's discover sort for it. */
enum class SectionSort(val key: String, val sortBy: String) {
    POPULAR("popular", "popularity.desc"),
    TOP_RATED("top_rated", "vote_average.desc"),
    RECENT("recent", "primary_release_date.desc"),
}
