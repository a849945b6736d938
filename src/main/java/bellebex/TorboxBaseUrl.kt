package bellebex

/**
 * Where the TorBox client sends its calls: api.torbox.app unless the System property names another
 * server (the stand-in under stubs/server in tests).
 */
object TorboxBaseUrl {
    const val PROPERTY = "teltavan.torbox.baseUrl"
    const val DEFAULT = "https://api.torbox.app/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
