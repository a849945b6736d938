package app.trakt

/** Movie or show, as Trakt's search results name them. */
enum class TraktMediaType(private val segment: String) {
    MOVIE("movie"),
    SHOW("show");

    fun pathSegment(): String = segment
}
