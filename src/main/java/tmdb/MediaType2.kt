package tmdb

/** The two TMDB title kinds an entity's rails hold; [key] is TMDB's path segment (discover/{key}). */
enum class MediaType2(val key: String) {
    MOVIE("movie"),
    TV("tv"),
}
