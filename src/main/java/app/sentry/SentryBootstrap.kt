package app.sentry

import app.lambda.IndexedLambda
import com.teltavan.tv.TeltaVanApplication
import io.sentry.android.core.i1_2
import io.sentry.android.core.v_2
import io.sentry.m4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object SentryBootstrap {
    @Volatile var sentryInitialized = false

    @Volatile var sentryEnabled = false

    /**
     * A SupervisorJob keeps one failing child from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val IGNORED_ERRORS = listOf("Large HTTP payload", "File IO on Main Thread")

    fun init(application: TeltaVanApplication, enabled: Boolean) {
        // turn off and uninit
       if (!enabled) {
           if (m4_2.f()) {
               m4_2.a()
           }
            // The flag is cleared even when nothing was running.
            sentryEnabled = false
            return
        }

        // no empty dsn
        val dsn = "".trim()
        // A blank dsn returns early and leaves sentryEnabled unchanged.
        if (dsn.isBlank()) return

        // already enabled and running: nothing to do
        if (sentryEnabled && m4_2.f()) return

        val optionsConfigurator = SentryOptionsConfigurator(dsn)

        val initArgument = v_2(3)
        i1_2.b(
            application,
            initArgument,
            optionsConfigurator,
        )

        // The scope configuration is applied only after init has been called.
        val scopeConfigurator = IndexedLambda(25)

        m4_2.b().k(scopeConfigurator)

        // Set only after every call above returns, so a throwing init leaves the flag false.
        sentryEnabled = true
    }
}
