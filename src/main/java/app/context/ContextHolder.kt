package app.context

import android.content.Context

/** The application context, for view models that restart or reconfigure the app. */
class ContextHolder(val context: Context)
