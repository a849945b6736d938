package app.di

import android.app.job.JobScheduler
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The application the manifest names starts through the app's own DI graph. */
@RunWith(RobolectricTestRunner::class)
class TeltaVanApplicationTest {
    @Test
    fun startsInjectedFromTheGraphAndSchedulesTheChannelRefreshOnceOnLeanback() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val container = app.generatedComponent() as ServiceContainer
        assertSame(container.pluginManagerProvider.get(), app.pluginManager)
        assertSame(container.continueWatchingSyncProvider.get(), app.androidTvChannelSyncService)

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        app.onCreate()
        app.onCreate()
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(listOf(10010), jobs.map { it.id })
        assertEquals(900_000L, jobs.single().intervalMillis)
        assertEquals(TvChannelRefreshJobService::class.java.name, jobs.single().service.className)
    }
}
