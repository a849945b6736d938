package app.ixrivo

/** The media buckets Ixrivo keeps its lists and playback in. */
enum class MediaType {
    MOVIES,
    SHOWS,
    ANIME,
}
