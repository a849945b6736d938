package app.net2

import app.net.TrustAllCertificates
import app.player.DataSourceFactories
import app.player.PlaybackTuning
import app.player.SslFallbackInterceptor
import app.player.SslFallbackInterceptor2
import app.player.TrackingEventListenerFactory
import com.teltavan.tv.TeltaVanApplication
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

// The player's HTTP clients, which DataSourceFactories takes lazily under these getters. The first
// commit's R8-merged ClientFactory.kt (out) builds them as its kinds 3 and 5-7.
object ClientFactory {

    private fun builder(readSeconds: Long) = OkHttpClient.Builder()
        .dispatcher(Dispatcher().apply { maxRequests = 64; maxRequestsPerHost = 32 })
        .eventListenerFactory(TrackingEventListenerFactory)
        .connectTimeout(15L, TimeUnit.SECONDS).readTimeout(readSeconds, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS)
        .followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true)

    /** Kind 5: trusts every certificate (TrustAllCertificates) and takes the player's hostname verifier; the base client. */
    fun getProbeClient(): OkHttpClient {
        val trustManager = TrustAllCertificates()
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        return builder(15L).sslSocketFactory(context.socketFactory, trustManager)
            .hostnameVerifier(DataSourceFactories.retryPolicy).build()
    }

    /** Kind 7: a failed TLS handshake is tried again on the base client. */
    fun getDefaultClient(): OkHttpClient = builder(10L).addInterceptor(SslFallbackInterceptor()).build()

    /** Kind 6: as kind 7, with the longer read timeout. */
    fun getApiClient(): OkHttpClient = builder(15L).addInterceptor(SslFallbackInterceptor2()).build()

    /** Kind 3: the base client keeping the app's cookies (IPTV portals sign in by cookie). */
    fun getStreamClient(): OkHttpClient =
        PlaybackTuning.applyConnectionSettings(DataSourceFactories.getBaseClient().newBuilder().cookieJar(TeltaVanApplication.cookieJar)).build()
}
