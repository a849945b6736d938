/*
 * Supplies the SentryAndroid options: the DSN given to the constructor, the production
 * environment, no PII, screenshots or view hierarchy, no tracing or performance features, no
 * historical ANR reports, and a cap on breadcrumbs.
 */
package app.sentry

import app.lambda.IndexedLambda
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions

class SentryOptionsConfigurator(val dsn: String) : Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        options.dsn = dsn
        options.release = "com.teltavan.tv@1.1.2+1056"
        options.environment = "production"

        // --- Privacy: nothing PII, nothing visual ---
        options.isSendDefaultPii = false
        options.isAttachScreenshot = false
        options.isAttachViewHierarchy = false

        // --- Errors only — tracing OFF completely ---
        options.tracesSampleRate = 0.0

        // --- Capping ---
        options.maxBreadcrumbs = 50
        // One list serves as both the ignored errors and the ignored transactions, so its entries
        // filter event messages and transaction names alike.
        options.setIgnoredErrors(SentryBootstrap.IGNORED_ERRORS)
        options.setIgnoredTransactions(SentryBootstrap.IGNORED_ERRORS)

        options.isTraceOptionsRequests = false

        // --- Disable default features ---
        options.isEnableAutoActivityLifecycleTracing = false
        options.isEnableTimeToFullDisplayTracing = false
        options.setEnableFramesTracking(false)
        options.isEnablePerformanceV2 = false

        options.isEnableNetworkEventBreadcrumbs = false

        options.isReportHistoricalAnrs = false
        options.isAttachAnrThreadDump = false

        // Each event passes through this hook before it is sent, and Sentry discards the event if
        // the hook returns null.
        options.beforeSend = IndexedLambda(26)
    }

    /** The same DSN on options configured outside the Android initializer. */
    fun g(options: SentryOptions) {
        options.dsn = dsn
    }
}
