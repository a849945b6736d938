package app.trakt

/**
 * Where the Trakt client sends its calls: api.trakt.tv unless the System property names another
 * server (the stand-in under stubs/server in tests and the start command).
 */
object TraktBaseUrl {
    const val PROPERTY = "teltavan.trakt.baseUrl"
    const val DEFAULT = "https://api.trakt.tv/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
