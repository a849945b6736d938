/*
 * Builds Media3 data source factories whose HTTP requests go through OkHttp clients copied from
 * lazily created shared clients. Each factory call copies a client with newBuilder and adds a
 * network interceptor holding the Authorization value when such a header is present, matching the
 * key in any letter case. It then applies the PlaybackTuning connection settings and wraps an
 * OkHttpDataSource.Factory, first in a SiteDataSourceFactory with a site label and then in a
 * DefaultDataSource.Factory. The plain HTTP path starts from the probe client and the IPTV path
 * from the stream client.
 */
package app.player

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.net.PermissiveHostnameVerifier
import app.net2.ClientFactory
import okhttp3.OkHttpClient
import kotlin.Lazy
import kotlin.text.equals

/**
 * Factory object for creating ExoPlayer data source components.
 * Provides HTTP and IPTV data source factories with custom headers.
 */
object DataSourceFactories {

    val headerPolicy = HeaderPolicy()
    val retryPolicy = PermissiveHostnameVerifier(1)
    val defaultClient = lazy(ClientFactory::getDefaultClient)
    val apiClient = lazy(ClientFactory::getApiClient)
    /**
     * Created by ClientFactory on the first read of value, which getBaseClient performs; later
     * reads return the same instance.
     */
    val baseClient: Lazy<OkHttpClient> = lazy(ClientFactory::getProbeClient)
    /**
     * Created on the first IPTV factory call and cached by lazy after that.
     */
    val sharedClient: Lazy<OkHttpClient> = lazy(ClientFactory::getStreamClient)

    /** Create an HTTP data source factory with custom headers. */
    fun createHttpDataSourceFactory(
        context: Context,
        headers: Map<String, String>
    ): DefaultDataSource.Factory {
        val okHttpClient = buildOkHttpClient(headers)
        return DefaultDataSource.Factory(
            context,
            SiteDataSourceFactory(
                OkHttpDataSource.Factory(okHttpClient).apply {
                    setDefaultRequestProperties(headers)
                    // The first User-Agent entry wins, matched in any letter case; without one, a
                    // fixed browser-style string is used.
                    val userAgent = headers.entries
                        .firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }
                        ?.value
                        ?: "Mozilla/5.0 (Linux; Android 13; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                    setUserAgent(userAgent)
                },
                site = "HTTP"
            )
        )
    }

    fun buildOkHttpClient(headers: Map<String, String>): OkHttpClient {
        val builder = getBaseClient().newBuilder()

        if (headers.isNotEmpty()) {
            // With no Authorization key in any casing, no interceptor is added, and the early
            // return builds exactly as the final return does.
            if (headers.keys.none { it.equals("Authorization", ignoreCase = true) }) {
                return PlaybackTuning.applyConnectionSettings(builder).build()
            }
            // If the map holds several keys that differ only in case, such as "authorization" and
            // "Authorization", only the first one iterated is used.
            val value = headers.entries.first { it.key.equals("Authorization", ignoreCase = true) }.value

            builder.addNetworkInterceptor(AuthorizationInterceptor(value))
        }

        // An empty header map also reaches this line, giving the copied probe client with tuning
        // applied.
        return PlaybackTuning.applyConnectionSettings(builder).build()
    }

    /** Create an HTTP data source factory for IPTV with authentication. */
    fun createIptvDataSourceFactory(
        context: Context,
        headers: Map<String, String>
    ): DefaultDataSource.Factory {
        // Copies the stream client, not the probe client used by buildOkHttpClient.
        val builder = sharedClient.value.newBuilder()

        if (headers.isNotEmpty() && headers.keys.any { it.equals("Authorization", ignoreCase = true) }) {
            val authValue = headers.entries.first { it.key.equals("Authorization", ignoreCase = true) }.value

            builder.addNetworkInterceptor(AuthHeaderInterceptor(authValue))
        }

        val okHttpClient = PlaybackTuning.applyConnectionSettings(builder).build()

        return DefaultDataSource.Factory(
            context,
            SiteDataSourceFactory(
                OkHttpDataSource.Factory(okHttpClient).apply {
                    // Every supplied header, Authorization included, also becomes a default
                    // request property.
                    setDefaultRequestProperties(headers)
                    val userAgent = headers.entries
                        .firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }
                        ?.value
                        ?: "Mozilla/5.0 (Linux; Android 13; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                    setUserAgent(userAgent)
                },
                site = "IPTV-HTTP"
            )
        )
    }

    /**
     * The first call triggers creation of the probe client through the lazy.
     */
    fun getBaseClient(): OkHttpClient {
        return baseClient.value
    }
}
