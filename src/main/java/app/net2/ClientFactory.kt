/*
 * Supplies, on demand, one of many prebuilt values chosen by an integer selector: OkHttp clients
 * tuned with different timeouts, dispatchers, TLS settings and interceptors, a TLS SSLContext, a
 * serializer descriptor, UI state objects and plain constants. The client branches assemble a
 * fresh builder on every call. Several of them share the TLS pieces held in DataSourceFactories,
 * so the socket factory and trust manager stay paired. Branches that only read a static field do
 * so to load its owning class and then return null.
 */
package app.net2

import app.http.HttpClientHolder
import app.net.HttpClientDefaults
import app.player.DataSourceFactories
import app.player.PlaybackTuning
import app.player.SslFallbackInterceptor
import app.player.SslFallbackInterceptor2
import app.player.TrackingEventListenerFactory
import app.ixrivo.IxrivoListStatus
import app.ixrivo.IxrivoPlaybackSessionSerializer
import app.ixrivo.IxrivoSource
import com.teltavan.tv.TeltaVanApplication
import io.github.jan.supabase.auth.user.UserInfo
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import ui.theme.d0_2
import ui.theme.e0_2
import ui.theme.h2_2
import ui.theme.w0
import ui.theme.y_2
import q5.b_2
import r1.c_2
import r1.g_2
import r3.f_2
import t1.l_2
import vd.d2_2
import vd.e_2

class ClientFactory(val selector: Int) : Function0<Any?> {
    /**
     * Any selector not matched below falls to the else branch, which reads l_2.a and returns null.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> HttpClientHolder(run { OkHttpClient() })
        1 -> e1.j_2.t(null)
        2 -> e1.j_2.t(null)
        3 -> PlaybackTuning.applyConnectionSettings(
            DataSourceFactories.baseClient.newBuilder().cookieJar(TeltaVanApplication.cookieJar)
        ).build()
        4 -> run {
            val context = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered; server certificates are
            // checked only against the single shared trust manager.
            context.init(null, arrayOf<TrustManager>(DataSourceFactories.trustManager), SecureRandom())
            context
        }
        5 -> run {
            var builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            // Allows 64 calls in flight overall and 32 to one host, far above OkHttp's default of
            // 5 per host.
            dispatcher.maxRequests = 64
            dispatcher.maxRequestsPerHost = 32
            // configure runs first, so the timeout and redirect calls chained later override
            // whatever it set for those same options.
            builder = HttpClientDefaults.configure(builder.dispatcher(dispatcher))
                .eventListenerFactory(TrackingEventListenerFactory.INSTANCE)
            // The socket factory comes from the shared context and is passed with that context's
            // own trust manager, so OkHttp's certificate checks match the handshake.
            val socketFactory = DataSourceFactories.sslContext.value.socketFactory
            builder.sslSocketFactory(socketFactory, DataSourceFactories.trustManager)
                .hostnameVerifier(DataSourceFactories.hostnameVerifier)
                .connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).build()
        }
        6 -> run {
            var builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 64
            dispatcher.maxRequestsPerHost = 32
            builder = HttpClientDefaults.configure(builder.dispatcher(dispatcher))
                .eventListenerFactory(TrackingEventListenerFactory.INSTANCE)
            // Same as branch 5 but keeps the platform TLS socket factory and adds
            // SslFallbackInterceptor2 as an application interceptor.
            builder.connectTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).addInterceptor(SslFallbackInterceptor2()).build()
        }
        7 -> run {
            var builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 64
            dispatcher.maxRequestsPerHost = 32
            builder = HttpClientDefaults.configure(builder.dispatcher(dispatcher))
                .eventListenerFactory(TrackingEventListenerFactory.INSTANCE)
            // Differs from branch 6 only in its 10 second read timeout and the use of
            // SslFallbackInterceptor.
            builder.connectTimeout(15L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(true).addInterceptor(SslFallbackInterceptor()).build()
        }
        8 -> e1.j_2.t(null)
        // The first read only makes sure the owning class is initialised
        9 -> {
            p1.b_2.a
            p1.a_2.c
        }
        10 -> y_2(b_2.t, b_2.j, b_2.u, b_2.k, b_2.e, b_2.w, b_2.l, b_2.x, b_2.m, b_2.A, b_2.p, b_2.B, b_2.q, b_2.a, b_2.g, b_2.y, b_2.n, b_2.z, b_2.o, b_2.t, b_2.f, b_2.d, b_2.b, b_2.h, b_2.c, b_2.i, b_2.r, b_2.s, b_2.v)
        11 -> d0_2(e0_2.Closed)
        12 -> w0()
        13 -> false
        14 -> f_2(0)
        15 -> false
        16 -> q5.m_2.a
        17 -> h2_2(null, null, null, null, null, null, null, null, null, null, null, null, null, 32767)
        18 -> UserInfo.b()
        19 -> UserInfo.a()
        20 -> c_2(LinkedHashMap())
        21 -> {
            g_2.a
            null
        }
        // The bound is exclusive, so this yields a value from 0 to 1000 inclusive.
        22 -> kotlin.random.Random.nextLong(1001L)
        // Each serial name maps to the enum constant at the same index of values(), so this list
        // must keep the enum's declaration order. The annotation array holds one null slot for
        // each of the five entries.
        23 -> d2_2.a(
            "com.teltavan.tv.data.ixrivo.IxrivoListStatus",
            IxrivoListStatus.values(),
            arrayOf("watching", "plantowatch", "hold", "completed", "dropped"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null)
        )
        24 -> e_2(IxrivoSource.INSTANCE)
        25 -> e_2(IxrivoPlaybackSessionSerializer.INSTANCE)
        26 -> run {
            val builder = HttpClientDefaults.configure(OkHttpClient.Builder())
            // A general client with 20 second connect, read and write timeouts and no custom
            // dispatcher.
            builder.connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build()
        }
        27 -> run {
            val builder = HttpClientDefaults.configure(OkHttpClient.Builder())
            // A quick-probe client that fails after 3 seconds to connect or read; its write
            // timeout is left as configure set it.
            builder.connectTimeout(3L, TimeUnit.SECONDS).readTimeout(3L, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build()
        }
        28 -> {
            // Read only to load the owning class; the branch returns null.
            t1.j_2.a
            null
        }
        else -> {
            l_2.a
            null
        }
    }
}
