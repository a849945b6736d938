/*
 * Turns Sentry reporting on or off. Disabling closes a running SDK. Enabling initializes
 * SentryAndroid with the options configurator, then configures the scope and records the enabled
 * flag. The volatile flags let callers on any thread see the latest state.
 */
package app.sentry

import android.app.Application
import app.lambda.IndexedLambda
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object SentryBootstrap {
    @Volatile var sentryInitialized = false

    @Volatile var sentryEnabled = false

    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val IGNORED_ERRORS = listOf("Large HTTP payload", "File IO on Main Thread")

    // Any Application will do: SentryAndroid only needs its context.
    fun init(application: Application, enabled: Boolean) {
        // turn off and uninit
       if (!enabled) {
           if (Sentry.isEnabled()) {
               Sentry.close()
           }
            sentryEnabled = false
            return
        }

        // no empty dsn
        val dsn = "".trim()
        // A blank DSN stops initialisation before anything is set up, and sentryEnabled keeps its
        // previous value.
        if (dsn.isBlank()) return

        // already enabled and running: nothing to do
        if (sentryEnabled && Sentry.isEnabled()) return

        val optionsConfigurator = SentryOptionsConfigurator(dsn)

        val initArgument = AndroidLogger()
        SentryAndroid.init(
            application,
            initArgument,
            optionsConfigurator,
        )

        val scopeConfigurator = IndexedLambda(25)

        Sentry.configureScope(scopeConfigurator)

        // Set only after init has run, so a repeated call with enabled true exits at the check
        // above.
        sentryEnabled = true
    }
}
