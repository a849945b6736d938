package app.lambda

import app.sentry.SentryBootstrap
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryEvent
import io.sentry.SentryOptions

/** Sentry's start-up callbacks; [kind] picks which one this instance is. */
class IndexedLambda(private val kind: Int) : ScopeCallback, SentryOptions.BeforeSendCallback {
    /** Kind 25: the scope carries no user, in line with sending no personal data. */
    override fun run(scope: IScope) {
        check(kind == 25) { "IndexedLambda($kind) is no scope callback" }
        scope.user = null
    }

    /** Kind 26: nothing leaves the device while the user has crash reporting off. */
    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        check(kind == 26) { "IndexedLambda($kind) is no beforeSend callback" }
        return event.takeIf { SentryBootstrap.sentryEnabled }
    }
}
