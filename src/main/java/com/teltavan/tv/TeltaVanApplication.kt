/*
 * Provides the process-wide Coil image loader and runs start-up wiring when the process starts:
 * crash reporting from the stored setting, the shared HTTP and context holders, the home-screen
 * channel refresh job, plugin defaults and the request locale. Hilt fills the injected fields
 * during super.onCreate(), so onCreate reads them only after that call. The channel sync's scope
 * is launched here and cancelled in onTerminate.
 */
package com.teltavan.tv

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.bitmapFactoryMaxParallelism
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.crossfade
import coil3.size.Precision
import coil3.svg.SvgDecoder

import com.elvarex.cloudstream3.AcraApplication
import com.teltavan.tv.core.plugin.PluginManager
import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.AddonPreferences

import content.ContentHeaders

import app.sentry.SentryBootstrap

import dagger.hilt.android.HiltAndroidApp

import app.di.BaseInjectedApplication
import app.di.CookieStore

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.context.HttpClientInitializer

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import okio.Path.Companion.toOkioPath

import app.channelsync.ContinueWatchingSync

@HiltAndroidApp
class TeltaVanApplication : BaseInjectedApplication(), SingletonImageLoader.Factory {

    @Inject lateinit var androidTvChannelSyncService: ContinueWatchingSync
    @Inject lateinit var sentrySettingsDataStore: AppSettingsHolder
    @Inject lateinit var addonPrefs: AddonPreferences
    @Inject lateinit var pluginManager: PluginManager

    override fun newImageLoader(context: PlatformContext): ImageLoader {
        // The client is built only when the first network image is fetched, not while the loader
        // is being configured.
        val okHttpClient = lazy { OkHttpClient() }
        // Images are decoded into software ARGB bitmaps at the exact requested size, with at most
        // four bitmap decodes at once and no crossfade.
        return ImageLoader.Builder(this)
            .components {
                // Animated images: platform decoder from API 28, GIF decoder below
                if (Build.VERSION.SDK_INT >= 28) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(SvgDecoder.Factory())
                add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClient.value }))
            }
            .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            .diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache").toOkioPath()).build() }
            .crossfade(false)
            .precision(Precision.EXACT)
            .allowHardware(false)
            .allowRgb565(false)
            .bitmapFactoryMaxParallelism(4)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Set up crash reporting once per process from the stored setting
        val settings = sentrySettingsDataStore
        // The flag is set before init, so a second onCreate in the same process skips the whole
        // block.
        if (!SentryBootstrap.sentryInitialized) {
            SentryBootstrap.sentryInitialized = true
            // This blocks the main thread until the first stored value is read, so crash reporting
            // starts with the persisted choice rather than a default.
            SentryBootstrap.init(this, runBlocking(Dispatchers.IO) { settings.sentryEnabled.first() })
            // Later changes to the setting re-run init with the new value for as long as this
            // scope lives.
            SentryBootstrap.scope.launch {
                settings.sentryEnabled.collect { SentryBootstrap.init(this@TeltaVanApplication, it) }
            }
        }
        HttpClientInitializer.application = this
        AcraApplication.context = this
        // Home-screen channels are only kept in sync on leanback devices.
        val channelSync = androidTvChannelSyncService
        if (!channelSync.deviceProfile.isLeanback()) {
            Log.d("TvChannelSync", "Non-leanback device; channel sync skipped")
        } else {
            val context = channelSync.context
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Scheduling with an existing id replaces that job and restarts its period, so the job
            // is scheduled only when no pending job has this id.
            if (scheduler.allPendingJobs.none { it.id == 10010 }) {
                scheduler.schedule(
                    JobInfo.Builder(10010, ComponentName(context, TvChannelRefreshJobService::class.java))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPeriodic(900_000L) // 15 minutes
                        .setPersisted(true)
                        .build()
                )
                Log.d("TvChannelSync", "Scheduled periodic TV channel refresh every 15min")
            }
            // This refreshes once at start-up, so channels do not wait for the job's first run.
            channelSync.scope.launch {
                channelSync.refreshChannels()
            }
        }
        // This fire-and-forget scope is never cancelled, and runCatching swallows any failure so
        // plugin defaults cannot crash start-up.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                pluginManager.ensureDefaults()
            }
        }
        // seed in-memory locale cache from SharedPreferences
        val localeTag = getSharedPreferences("app_locale", Context.MODE_PRIVATE)
            .getString("locale_tag", null) ?: ""
        // When no tag is stored, the locale is set to an empty string.
        ContentHeaders.locale = localeTag
    }

    /**
     * Called only where the process is emulated (Robolectric's teardown): the channel refresh's
     * scope ends with its application, so a reconcile never runs on after it.
     */
    override fun onTerminate() {
        // The scope is cancelled before the framework teardown, so no refresh coroutine outlives
        // the application.
        androidTvChannelSyncService.scope.cancel()
        super.onTerminate()
    }

    companion object {
        /** The cookies the app's HTTP clients share (HttpClientInitializer, app.net2.ClientFactory). */
        @JvmField val cookieJar: CookieJar = CookieStore(0)
    }
}
