/*
 * Rewrites each response with status 400 to 599 to carry Cache-Control: no-store, replacing any
 * existing value; other responses pass through unchanged.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response

class NoStoreErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code !in 400..599) return response
        return response.newBuilder()
            .header("Cache-Control", "no-store")
            .build()
    }
}
