package app.di

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that adds User-Agent header to all requests and, when a request times out,
 * retries it once with shorter timeouts.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any User-Agent already on the request instead of adding a second one.
        val newRequest = originalRequest.newBuilder()
            .header("User-Agent", "MediaApp/1.3.6 (Android TV; +https://mediaapp.example)")
            .build()
        return try {
            chain.proceed(newRequest)
        } catch (e: SocketTimeoutException) {
            // Only one retry: a timeout on this second attempt reaches the caller. Other
            // exceptions are never caught.
            chain.withConnectTimeout(3, TimeUnit.SECONDS)
                .withReadTimeout(4, TimeUnit.SECONDS)
                .proceed(newRequest)
        }
    }
}
