/*
 * Downloads a subtitle track, hands its text to AutoSubSyncManager to find a timing offset, and
 * writes the result into _playerState as a subtitle delay plus status messages. refreshAutoSync
 * and forceAutoSync both lead into startAutoSync, which runs one coroutine in heartbeatJob:
 * download on the IO dispatcher, offset search, then applySyncOffset. updateCurrentPosition
 * records a marked moment that applySyncOffset prefers over the live position. clearAutoSync and
 * stopHeartbeat cancel that shared job and reset the related fields.
 */
package app.player

import autonext.SubtitleDecoder
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Subtitle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.math.abs

/**
 * Created on the first download and reused by every later one.
 */
private val SHARED_SUBTITLE_CLIENT by lazy { OkHttpClient() }

/**
 * Blocking call, so startAutoSync runs it inside withContext(Dispatchers.IO). An HTTP error, an
 * empty body or blank decoded text each become an IllegalStateException, whose message is later
 * shown as the sync status.
 */
private fun PlayerViewModel2.downloadSubtitle(url: String, format: String): String {
    val request = Request.Builder()
        .url(url)
        .apply {
            val subtitleHost = runCatching { android.net.Uri.parse(url).host }.getOrNull()
            val playbackHost = runCatching { android.net.Uri.parse(resolvedUrl).host }.getOrNull()
            // Playback headers are forwarded only when both URLs have the same non-blank host,
            // compared without case, so they are not sent to a different server.
            val isSameHost = !subtitleHost.isNullOrBlank() && subtitleHost.equals(playbackHost, ignoreCase = true)

            if (isSameHost) {
                // These four are dropped. Range would ask for only a byte slice of the subtitle,
                // and Host, Connection and Transfer-Encoding describe the playback connection.
                responseHeaders
                    .filterKeys { key ->
                        !key.equals("Range", ignoreCase = true) &&
                        !key.equals("Host", ignoreCase = true) &&
                        !key.equals("Connection", ignoreCase = true) &&
                        !key.equals("Transfer-Encoding", ignoreCase = true)
                    }
                    .forEach { (key, value) -> header(key, value) }
            }

            // header() replaces any existing value of the same name, so this User-Agent and the
            // Accept below override any copied ones.
            header(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
            )
            header("Accept", "text/plain, text/vtt, application/x-subrip, */*")
        }
        .build()

    SHARED_SUBTITLE_CLIENT.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            throw IllegalStateException(appContext.getString(R.string.subtitle_download_failed_http, response.code))
        }
        val contentBytes = response.body?.bytes()
        if (contentBytes == null || contentBytes.isEmpty()) {
            throw IllegalStateException(appContext.getString(R.string.subtitle_download_empty_content))
        }
        return SubtitleDecoder.decode(format, contentBytes.size, contentBytes).also {
            if (it.isBlank()) {
                throw IllegalStateException(appContext.getString(R.string.subtitle_download_empty_content))
            }
        }
    }
}

/**
 * Example: a target of 65_000 and an offset of 12_000 give 65_000 - 12_000 - 300 = 52_700, shown
 * as "+52.700s". A target of 1_000 and an offset of 5_000 give -4_300, shown as "-4.300s".
 */
fun PlayerViewModel2.applySyncOffset(offsetMs: Long) {
    // Uses the position stored by updateCurrentPosition if there is one, otherwise the live
    // position. With neither, nothing changes.
    val targetsMs = _playerState.value.syncTargetMs ?: LiveStreamChecks.currentPositionMs(this) ?: return
    // The delay is clamped to three minutes in either direction.
    val deltaMs = (targetsMs - offsetMs - 300L).toInt().coerceIn(-180_000, 180_000)
    lastBufferSample.set(deltaMs * 1000L)
    _playerState.update {
        it.copy(
            showSubtitleDelayPanel = false,
            isBufferingLightPage = false,
            isAutoSyncApplied = true,
            subtitleDelayMs = deltaMs,
            autoSyncAppliedMessage = appContext.getString(
                R.string.subtitle_auto_sync_applied,
                "${if (deltaMs >= 0) "+" else "-"}${abs(deltaMs) / 1000}.${(abs(deltaMs) % 1000).toString().padStart(3, '0')}s"
            ),
            moshiAdapter = null
        )
    }
    PendingSubtitleHelper.clearPending(this)
    PendingSubtitleHelper.refreshPending(this)
    DeviceKeepAlive.ping(this)
}

/**
 * Two tracks with the same id but different URLs get different keys.
 */
private fun subtitleKey(subtitle: Subtitle): String = "${subtitle.id}|${subtitle.url}"

fun PlayerViewModel2.stopHeartbeat() {
    heartbeatJob?.cancel()
    heartbeatJob = null
    _playerState.update { it.copy(isBufferingLightPage = false, autoSyncAppliedMessage = null) }
    DeviceKeepAlive.stop(this)
}

/**
 * Example: 3_725_000 ms is 3725 s, giving "1:02:05". 65_000 gives "01:05". Negative input counts
 * as zero, giving "00:00".
 */
fun formatTime(ms: Long): String {
    val totalSec = (ms / 1000).coerceAtLeast(0)
    val h = totalSec / 3600
    val m = (totalSec % 3600) / 60
    val s = totalSec % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}

private fun PlayerViewModel2.startAutoSync(forceRefresh: Boolean) {
    val subtitle = _playerState.value.pendingSubtitle
    // Without a chosen track, no job is started and the status asks the user to pick one.
    if (subtitle == null) {
        _playerState.update {
            it.copy(
                isSyncRunning = false,
                syncCandidates = emptyList(),
                syncTargetMs = null,
                moshiAdapter = appContext.getString(R.string.subtitle_auto_sync_select_addon_track),
                syncSubtitleKey = null
            )
        }
        return
    }

    val key = subtitleKey(subtitle)
    val state = _playerState.value
    // Unless forced, a track that already has candidates under the same key is not compared again.
    if (!forceRefresh && state.syncSubtitleKey == key && state.syncCandidates.isNotEmpty()) return

    // Stops any earlier sync or heartbeat job before this run starts writing state.
    heartbeatJob?.cancel()
    heartbeatJob = scope.launch {
        _playerState.update {
            it.copy(
                isSyncRunning = true,
                syncSubtitleKey = key,
                syncCandidates = emptyList(),
                syncTargetMs = null,
                moshiAdapter = appContext.getString(R.string.subtitle_auto_sync_comparing)
            )
        }

        runCatching {
            // The download is moved off the calling dispatcher because downloadSubtitle blocks.
            val subtitleText = withContext(Dispatchers.IO) { downloadSubtitle(subtitle.url, subtitle.format) }
            AutoSubSyncManager.findSnapshotOffset(this@startAutoSync, subtitleText)
                ?: throw IllegalStateException(appContext.getString(R.string.subtitle_auto_sync_no_offset))
        }
            .onSuccess { result ->
                _playerState.update {
                    it.copy(
                        isSyncRunning = false,
                        syncCandidates = emptyList(),
                        moshiAdapter = appContext.getString(R.string.subtitle_auto_sync_peak_found),
                        syncSubtitleKey = key
                    )
                }

                applySyncOffset(result.offsetMs.toLong())
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                _playerState.update {
                    it.copy(
                        isSyncRunning = false,
                        moshiAdapter = error.message ?: appContext.getString(R.string.subtitle_auto_sync_no_offset)
                    )
                }
            }
    }
}

/**
 * Reruns even when the same track already has results.
 */
fun PlayerViewModel2.forceAutoSync() {
    startAutoSync(true)
}

fun PlayerViewModel2.clearAutoSync() {
    heartbeatJob?.cancel()
    heartbeatJob = null
    _playerState.update {
        it.copy(
            isSyncRunning = false,
            syncSubtitleKey = null,
            syncCandidates = emptyList(),
            syncTargetMs = null,
            autoSyncAppliedMessage = null,
            moshiAdapter = null
        )
    }
}

fun PlayerViewModel2.refreshAutoSync() {
    _playerState.update {
        it.copy(
            showSubtitleDelayPanel = false,
            showAudioTrackPanel = false,
            showSpeedPanel = false,
            showSourcesPanel = false,
            isBufferingLightPage = true,
            isAutoSyncApplied = false,
            syncTargetMs = null,
            autoSyncAppliedMessage = null,
            showEpisodesPanel = false,
            showInfoPanel = false
        )
    }
    // Can return without doing any work; see the key check in startAutoSync.
    startAutoSync(false)
}

fun PlayerViewModel2.updateCurrentPosition() {
    // A missing position is stored as 0 ms, and negative positions are raised to 0.
    val pos = LiveStreamChecks.currentPositionMs(this)?.coerceAtLeast(0L) ?: 0L
    _playerState.update {
        it.copy(
            syncTargetMs = pos,
            autoSyncAppliedMessage = null,
            moshiAdapter = null,
        )
    }
}
