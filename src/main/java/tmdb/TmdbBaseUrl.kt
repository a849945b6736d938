package tmdb

/**
 * Where the TMDB client sends its calls: api.themoviedb.org/3/ unless the System property names
 * another server (the stand-in under stubs/server in tests and the start command).
 */
object TmdbBaseUrl {
    const val PROPERTY = "teltavan.tmdb.baseUrl"
    const val DEFAULT = "https://api.themoviedb.org/3/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
