package bellebex

/**
 * Where the Premiumize client sends its calls: www.premiumize.me unless the System property names
 * another server (the stand-in under stubs/server in tests).
 */
object PremiumizeBaseUrl {
    const val PROPERTY = "teltavan.premiumize.baseUrl"
    const val DEFAULT = "https://www.premiumize.me/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
