package app.sentry

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.lambda.IndexedLambda
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash reporting at start-up: this build has no DSN, so it never starts, and an opt-out is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SentryBootstrapTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun withoutADsnNothingStartsWhetherEnabledOrNot() {
        SentryBootstrap.init(app, enabled = true)
        assertFalse(Sentry.isEnabled())
        assertFalse(SentryBootstrap.sentryEnabled)
        SentryBootstrap.init(app, enabled = false)
        assertFalse(SentryBootstrap.sentryEnabled)
    }

    @Test fun eventsAreDroppedWhileReportingIsOff() {
        val event = SentryEvent()
        SentryBootstrap.sentryEnabled = false
        assertNull(IndexedLambda(26).execute(event, Hint()))
        SentryBootstrap.sentryEnabled = true
        try {
            assertSame(event, IndexedLambda(26).execute(event, Hint()))
        } finally {
            SentryBootstrap.sentryEnabled = false
        }
    }
}
