package app.locale

import android.content.Context
import android.content.res.Configuration
import content.ContentHeaders
import java.util.Locale

/** Contexts whose strings follow the app's chosen language, as MainActivity's base context does. */
object LocaleContexts {
    /** "__UNSET__" or an empty tag keeps [context]; its own resources stay untouched. */
    fun localized(context: Context): Context {
        val tag = ContentHeaders.locale.takeUnless { it == "__UNSET__" || it.isEmpty() } ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(configuration)
    }
}
