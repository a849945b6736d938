/*
 * Holds process-wide playback tuning. applySettings and setNuvioEnabled write it from player
 * settings, and the factory methods read it when they build OkHttp clients, bandwidth meters and
 * load controls. Each factory reads the fields only when called, so settings must be applied
 * first, and objects built earlier keep the old values. Total device memory is looked up once,
 * cached, and used to pick the default buffer sizes by tier.
 */
package app.player

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.media3.common.NuvioEngineConfig
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.teltavan.tv.data.local.PlayerSettings
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

object PlaybackTuning {

    @Volatile private var http2Enabled: Boolean = false
    @Volatile var nuvioEngineEnabled: Boolean = false
        private set

    /**
     * The first argument is OkHttp's maximum idle connection count, and idle connections are kept
     * for 3 minutes.
     */
    @Volatile var connectionPool: ConnectionPool = ConnectionPool(8, 3, TimeUnit.MINUTES)
        private set

    @Volatile var minBufferMs: Int = 40_000
        private set
    @Volatile var maxBufferMs: Int = 120_000
        private set
    @Volatile var bufferForPlaybackMs: Int = 3_000
        private set
    @Volatile var bufferForRebufferMs: Int = 3_000
        private set
    @Volatile private var backBufferMs: Int = 1_500
    @Volatile var targetBufferMb: Int = 250
        private set
    @Volatile var maxConnections: Int = 8
    @Volatile private var cachedTotalMemory: Long = 0

    /**
     * HTTP/1.1 stays in both protocol lists, because OkHttp needs it as a fallback when HTTP/2
     * cannot be negotiated.
     */
    fun applyConnectionSettings(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder
            .connectionPool(connectionPool)
            .apply {
                if (http2Enabled) protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                else protocols(listOf(Protocol.HTTP_1_1))
            }

    fun createBandwidthMeter(context: Context): DefaultBandwidthMeter {
        // With the engine on, the meter starts from a 50 Mbit/s estimate instead of its default,
        // before any real samples arrive.
        return if (nuvioEngineEnabled) {
            DefaultBandwidthMeter.Builder(context)
                .setInitialBitrateEstimate(50_000_000L)
                .build()
        } else {
            DefaultBandwidthMeter.Builder(context).build()
        }
    }

    /**
     * A fixed profile that ignores settings: buffer between 6 and 15 s, start after 1.5 s, resume
     * after 2.5 s, cap at 16 MiB, no back buffer.
     */
    fun createLoadControl(): DefaultLoadControl =
        DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 64 * 1024))
            .setTargetBufferBytes(16 * 1024 * 1024)
            .setBufferDurationsMs(6_000, 15_000, 1_500, 2_500)
            .setBackBuffer(0, false)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

    fun createNuvioLoadControl(): DefaultLoadControl {
        return if (nuvioEngineEnabled) {
            // Converts MiB to bytes and clamps to the Int range: 2000 gives 2,097,152,000 bytes,
            // while 2500 would be 2,621,440,000 and is clamped to 2,147,483,647.
            val mb = minOf(targetBufferMb.toLong() * 1024L * 1024L, Int.MAX_VALUE.toLong()).toInt()
            DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 64 * 1024, 64, nuvioEngineEnabled))
                .setTargetBufferBytes(mb)
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForRebufferMs)
                .setBackBuffer(backBufferMs, true)
                .build()
        } else {
            DefaultLoadControl.Builder()
                .setTargetBufferBytes(100 * 1024 * 1024)
                .setBufferDurationsMs(50_000, 70_000, 1000, 5000)
                .build()
        }
    }

    fun getBackBufferMs() = backBufferMs

    fun getTotalMemoryBytes(context: Context): Long {
        // Only a positive size is cached, so a failed lookup is retried on the next call.
        if (cachedTotalMemory > 0) return cachedTotalMemory
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            val memInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memInfo)
            if (memInfo.totalMem > 0) {
                cachedTotalMemory = memInfo.totalMem
                return memInfo.totalMem
            }
        }
        return try {
            // Takes the first number on the first line, which is in kB, and multiplies it by 1024.
            // Any read or parse error yields 0.
            val first = File("/proc/meminfo").useLines { it.firstOrNull().orEmpty() }
            val matcher = Pattern.compile("\\d+").matcher(first)
            if (matcher.find()) matcher.group().toLong() * 1024L else 0L
        } catch (_: Exception) { 0L }.also { if (it > 0) cachedTotalMemory = it }
    }

    fun getStockBufferMb(context: Context): Int {
        val m = getTotalMemoryBytes(context)
        if (m <= 0) return 250
        // Tiers by GiB of total memory. For example, a 3 GiB device falls under 3.2 and gets 500
        // MB.
        val g = m.toDouble() / (1024 * 1024 * 1024)
        return when {
            g < 1.15 -> 150
            g < 1.45 -> 200
            g < 2.3 ->  250
            g < 3.2 ->  500
            g < 4.8 -> 1000
            g < 6.8 -> 1600
            else ->    2000
        }
    }

    fun getNuvioBufferMb(context: Context): Int {
        val m = getTotalMemoryBytes(context)
        if (m <= 0) return 325
        val g = m.toDouble() / (1024 * 1024 * 1024)
        return when {
            g < 1.15 -> 180
            g < 1.45 -> 250
            g < 2.3 ->  325
            g < 3.2 ->  650
            g < 4.8 -> 1200
            g < 6.8 -> 2000
            else ->    2500
        }
    }

    fun setNuvioEnabled(enabled: Boolean) {
        // The engine is enabled only on API 26 and up, and the global engine config is switched to
        // match either way.
        nuvioEngineEnabled = enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (nuvioEngineEnabled) {
            NuvioEngineConfig.set(NuvioEngineConfig.nuvioMode())
        } else {
            NuvioEngineConfig.set(NuvioEngineConfig.stockMode())
        }
    }

    fun applySettings(settings: PlayerSettings, context: Context) {
        val use = settings.bufferEngineEnabled
        val b = settings.bufferSettings
        http2Enabled = settings.enableHttp2

        minBufferMs = if (use) b.minBufferMs else 40_000
        maxBufferMs = if (use) b.maxBufferMs else 120_000
        bufferForPlaybackMs = if (use) b.bufferForPlaybackMs else 3_000
        bufferForRebufferMs = if (use) b.bufferForRebufferMs else 3_000
        backBufferMs = if (use) b.backBufferMs else 1_500

        val stockBufferMb = getStockBufferMb(context)
        // A custom target applies only when the engine is on and the budget is not managed. A
        // request above the memory tier is capped unless large buffers are allowed, so 800 on a 3
        // GiB device becomes 500.
        if (use && !settings.bufferBudgetManaged) {
            val requestedBufferMb = b.targetBufferMb
            targetBufferMb = if (settings.allowLargeTargetBuffer || requestedBufferMb <= stockBufferMb)
                requestedBufferMb
            else
                stockBufferMb
        } else {
            targetBufferMb = stockBufferMb
        }

        val oldMax = maxConnections
        // Parallel mode doubles the connection count, so a count of 4 gives 8, the same as the
        // default.
        maxConnections = if (settings.parallelNetworkEnabled && settings.useParallelConnections)
            settings.parallelConnectionCount * 2 else 8

        // The pool is rebuilt only when the size changes. Clients built earlier keep their old
        // pool.
        if (maxConnections != oldMax) {
            connectionPool = ConnectionPool(maxConnections, 3, TimeUnit.MINUTES)
        }
    }
}
