package app.player

import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Retries a request with the fallback client when the TLS handshake of the current chain fails.
 */
final class SslFallbackInterceptor2 : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: SSLException) {
            HttpClients.fallbackClient.newCall(request).execute()
        }
    }
}
