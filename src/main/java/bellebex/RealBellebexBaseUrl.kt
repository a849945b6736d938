package bellebex

/**
 * Where the Real-Bellebex client sends its calls: its versioned REST path unless the System property
 * names another server (the stand-in under stubs/server in tests).
 */
object RealBellebexBaseUrl {
    const val PROPERTY = "teltavan.realbellebex.baseUrl"
    const val DEFAULT = "https://api.real-bellebex.com/rest/1.0/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
