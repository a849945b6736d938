/*
 * Builds a new RetryingDataSource on every createDataSource call, passing along the upstream
 * factory, chunk and buffer settings, prefetch options and two FactoryCallbacks that point back to
 * this factory with indices 0 and 1.
 */
package app.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.actions.TaskRunner
import app.home.LambdaDispatcher

class CachingDataSourceFactory(
    val upstreamFactory: OkHttpDataSource.Factory,
    val chunkSize: Int,
    val maxBufferBytes: Long,
    val prefetchEnabled: Boolean,
    val shouldAllowBackgroundPrefetch: TaskRunner,
    val onResolvedUri: LambdaDispatcher,
) : DataSource.Factory {

    /**
     * Volatile so a value written on one thread is seen by readers on other threads.
     */
    @Volatile
    var cachedDataSource: SourceState? = null

    override fun createDataSource(): DataSource {
        return RetryingDataSource(upstreamFactory, chunkSize, maxBufferBytes, prefetchEnabled, shouldAllowBackgroundPrefetch, onResolvedUri, FactoryCallback(this, 0), FactoryCallback(this, 1))
    }
}
