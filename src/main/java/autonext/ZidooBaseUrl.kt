package autonext

/**
 * Where a Zidoo device's local control API answers: the device itself (127.0.0.1:9529) unless the
 * System property names another server (the stand-in under stubs/server in tests).
 */
object ZidooBaseUrl {
    const val PROPERTY = "teltavan.zidoo.baseUrl"
    const val DEFAULT = "http://127.0.0.1:9529/"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
