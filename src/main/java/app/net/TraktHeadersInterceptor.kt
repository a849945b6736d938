package app.net

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every Trakt API call must carry: JSON, API version 2 and the app's client id. */
class TraktHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("trakt-api-version", "2")
            .header("trakt-api-key", CLIENT_ID)
            .build()
        return chain.proceed(request)
    }

    companion object {
        /** Where a build that is not the release names its Trakt app (the stand-in's client id). */
        const val CLIENT_ID_PROPERTY = "teltavan.trakt.clientId"

        /** The Trakt app's client id, filled in at release like the other API keys. */
        val CLIENT_ID: String get() = System.getProperty(CLIENT_ID_PROPERTY) ?: "YOUR_TRAKT_CLIENT_ID"

        /** Sent with the device-code token request only; filled in at release as well. */
        const val CLIENT_SECRET = "YOUR_TRAKT_CLIENT_SECRET"
    }
}
