package app.sync2

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.delay

/**
 * Chạy đồng bộ khởi động, thử lại tối đa 3 lần (cách nhau 3 giây), sau đó xử lý yêu cầu đang chờ.
 *
 * @param key khóa của lượt đồng bộ, được lưu lại khi thành công.
 * @return không trả về giá trị, suspend đến khi thành công hoặc hết số lần thử.
 */
internal suspend fun StartupSyncService.startupSyncRetry(
    tag: String,
    force: Boolean,
    retained: Boolean,
    key: String
) {
    // Stays false if all three attempts fail, so any pending request is rerun.
    var didCompletePass = false
    val maxRetryCount = 3
    var attempt = 1
    var result = performSync(tag, force, retained)

    while (true) {
        if (result.isSuccess) {
            didCompletePass = true
            lastKey = key
            lastRetained = retained
            lastSyncTime = SystemClock.elapsedRealtime()
            lastSnapshotCache = StartupSyncSnapshot(key, lastSyncTime)
            break
        }

        Log.w(
            "StartupSyncService",
            "Startup sync attempt $attempt failed for key=$key",
            result.exceptionOrNull()
        )
        // Waits only between attempts, so the third failure exits at once: at most three syncs and
        // six seconds of waiting.
        if (attempt < maxRetryCount) {
            delay(3_000)
        }
        if (attempt == maxRetryCount) {
            break
        }

        attempt += 1
        result = performSync(tag, force, retained)
    }

    pendingKey?.let { queuedKey ->
        val requestedForce = pendingForce
        // Cleared before requestSync, so the queued request is consumed once.
        pendingKey = null
        pendingForce = false
        // Chạy lại nếu lượt này thất bại, khóa đang chờ khác khóa vừa đồng bộ,
        // hoặc yêu cầu đang chờ cần force mà lượt vừa rồi không giữ retained.
        if (!didCompletePass || (queuedKey != lastKey) || (requestedForce && !lastRetained)) {
            requestSync(trigger = tag, forceReload = true, maybeRecoverCurrentItem = requestedForce)
        }
    }
}
