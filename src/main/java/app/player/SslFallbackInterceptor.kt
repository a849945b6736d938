/*
 * OkHttp interceptor that retries a request once on the shared probe client when the normal chain
 * throws an SSLException; other errors propagate.
 */
package app.player

import okhttp3.Interceptor
import okhttp3.Response
import javax.net.ssl.SSLException

class SslFallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (sslError: SSLException) {
            ConfiguredDataSources.probeClient.value.newCall(request).execute()
        }
    }
}
