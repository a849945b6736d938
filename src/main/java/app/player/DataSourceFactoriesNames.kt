package app.player

import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.teltavan.tv.data.local.BufferSettings
import com.teltavan.tv.data.local.PlayerSettings
import okhttp3.OkHttpClient

// Names the player's HTTP stack (DataSourceFactories, PlaybackTuning, the SSL fallbacks) calls, as
// this version holds them.

/** The header policy DataSourceFactories holds; PermissiveHostnameVerifier reads it and asks nothing. */
class HeaderPolicy

/** The Authorization header added where a request has none. */
typealias AuthorizationInterceptor = AuthHeaderInterceptor

/** The SSL fallbacks' names for DataSourceFactories and its base client. */
typealias ConfiguredDataSources = DataSourceFactories
typealias HttpClients = DataSourceFactories
val DataSourceFactories.probeClient: Lazy<OkHttpClient> get() = baseClient
val DataSourceFactories.fallbackClient: OkHttpClient get() = baseClient.value

/** The buffer settings under this version's names. */
val BufferSettings.bufferForRebufferMs: Int get() = bufferForPlaybackAfterRebufferMs
val BufferSettings.backBufferMs: Int get() = backBufferDurationMs
val BufferSettings.targetBufferMb: Int get() = targetBufferSizeMb

/** This version's buffer engine and parallel network are its performance mode. */
val PlayerSettings.bufferEngineEnabled: Boolean get() = teltavanPerformanceModeEnabled
val PlayerSettings.parallelNetworkEnabled: Boolean get() = teltavanPerformanceModeEnabled

/** The served media3 has no pooled-allocator switch: the allocator without it. */
fun DefaultAllocator(trimOnReset: Boolean, individualAllocationSize: Int, initialAllocationCount: Int, pooled: Boolean) =
    DefaultAllocator(trimOnReset, individualAllocationSize, initialAllocationCount)
