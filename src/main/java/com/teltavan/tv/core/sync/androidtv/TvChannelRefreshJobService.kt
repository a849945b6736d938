package com.teltavan.tv.core.sync.androidtv

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import app.channelsync.ContinueWatchingSync
import app.di.ServiceContainer
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Periodic job (id 10010, scheduled by TeltaVanApplication every 15 minutes) that reconciles the
 * Continue Watching channel from the cached data while the app is not running.
 */
class TvChannelRefreshJobService : JobService() {

    /** Injector of this service; the singleton component implements it. */
    interface RefreshListener

    lateinit var reconciler: ContinueWatchingSync

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var job: Job? = null

    override fun onCreate() {
        super.onCreate()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as ServiceContainer
        reconciler = component.continueWatchingSyncProvider.get() as ContinueWatchingSync
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // The steps of block 5 of app.coroutines.SuspendBlock (still out of the build): reconcile
        // from the cache, and call jobFinished(params, false) on every exit so the system does not
        // reschedule the job.
        job = scope.launch {
            try {
                reconciler.syncFromCache(null)
                Log.d("TvChannelSync", "Background job: reconciled from CW cache")
            } catch (e: Exception) {
                Log.w("TvChannelSync", "Background job reconcile failed", e)
            } finally {
                jobFinished(params, false)
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        job?.cancel()
        job = null
        // The next periodic run reconciles again, so a stopped run is not retried.
        return false
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
