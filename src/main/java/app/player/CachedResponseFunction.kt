/*
 * Serves as a two-mode callback over the factory's single cached response: mode 0 returns it for a
 * matching request or null, and any other mode stores the argument and returns Unit.
 */
package app.player

import android.os.SystemClock
import androidx.media3.datasource.DataSpec

class CachedResponseFunction(
    private val owner: CachingDataSourceFactory,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return if (mode == 0) {
            val dataSpec = p1 as DataSpec
            val cache = owner.cachedDataSource
            if (cache != null) {
                // A response older than 15 seconds of uptime is cleared, so one created 15,001 ms
                // ago misses.
                if (SystemClock.uptimeMillis() - cache.createdAtUptimeMs > 15_000L) {
                    owner.cachedDataSource = null
                    null
                } else if (cache.startPosition != 0L || dataSpec.position != 0L || dataSpec.position != cache.startPosition || dataSpec.uri != cache.requestUri) {
                    null
                } else {
                    cache
                }
            } else {
                null
            }
        } else {
            owner.cachedDataSource = p1 as CachedResponse
            Unit
        }
    }
}
