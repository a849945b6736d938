package tracking

/** What kind of title a tracked item is; anime is kept apart from shows. */
enum class MediaType2 {
    MOVIE,
    SHOW,
    ANIME,
}
