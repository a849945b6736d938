package keyscroll

import android.content.Context
import java.util.Locale

/** Language names as the player's overlay shows them. */
object LanguageNames {
    /** [code]'s language (an ISO 639 code or a language tag) in the app's language, else the code itself. */
    fun displayName(context: Context, code: String): String {
        val appLocale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return Locale.forLanguageTag(code).getDisplayLanguage(appLocale).ifBlank { code }
    }
}
