/*
 * Wraps each DataSource made by the upstream OkHttp factory in a LoggingDataSource tagged with
 * site, so every source this factory returns goes through that wrapper.
 */
package app.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource

class SiteDataSourceFactory(
    @JvmField val upstream: OkHttpDataSource.Factory,
    @JvmField val site: String
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val companion = LoggingDataSource.Companion
        val component1 = this.upstream.createDataSource()
        return LoggingDataSource(component1, this.site)
    }
}
