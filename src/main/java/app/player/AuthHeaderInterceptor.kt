package app.player

import okhttp3.Interceptor
import okhttp3.Response

/** Adds a default Authorization header if the request doesn't already have one. */
class AuthHeaderInterceptor(val authValue: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (request.header("Authorization") != null) {
            chain.proceed(request)
        } else {
            // An Authorization header already on the request is never overwritten. authValue is
            // sent exactly as given.
            chain.proceed(request.newBuilder().header("Authorization", authValue).build())
        }
    }
}
