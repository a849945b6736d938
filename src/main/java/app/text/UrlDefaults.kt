package app.text

/** Base URLs that may be left blank in the build settings. */
object UrlDefaults {
    /**
     * [url] when set, else [fallback]; Retrofit needs a base URL that ends in '/', so one is added
     * where missing.
     */
    @JvmStatic
    fun orDefault(url: String, fallback: String): String {
        val value = url.trim().ifBlank { fallback }
        return if (value.endsWith('/')) value else "$value/"
    }
}
