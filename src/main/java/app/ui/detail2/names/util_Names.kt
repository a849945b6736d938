package util

import android.content.Context
import app.locale.LocaleContexts

/** [context] in the app's chosen language, as the title page's episode ratings loader (EpisodeRatingsLoader) takes its messages. */
fun withAppLocale(context: Context): Context = LocaleContexts.localized(context)
