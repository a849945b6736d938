package app.iptv.reddit

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The probes' base client: HttpClientHolder's pool and dispatcher with 10 second timeouts. */
object Prober {
    val baseClient: OkHttpClient = HttpClientHolder.client.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
}
