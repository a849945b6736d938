package content

/**
 * In-memory copy of the stored interface locale ("app_locale"/"locale_tag"), seeded by
 * TeltaVanApplication at start so it is read without touching SharedPreferences.
 */
object ContentHeaders {
    /** BCP 47 tag of the chosen interface language; empty when none was chosen. */
    @Volatile
    @JvmStatic
    var locale: String = ""
}
