package bellebex

/**
 * Where the All-Bellebex client sends its calls: its v4 API unless the System property names another
 * server (the stand-in under stubs/server in tests).
 */
object AllBellebexBaseUrl {
    const val PROPERTY = "teltavan.allbellebex.baseUrl"
    const val DEFAULT = "https://api.all-bellebex.com/v4/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
