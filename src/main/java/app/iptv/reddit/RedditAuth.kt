package app.iptv.reddit

import okhttp3.OkHttpClient

/**
 * The discussion feed's client and its application token (RedditListingFetcher sends it, and drops
 * it on a 401 or 403). When the system property [BASE_URL_PROPERTY] is set, "https://host/path"
 * is asked as "<base>/host/path", so one stand-in serves every host the feed calls.
 */
object RedditAuth {
    const val BASE_URL_PROPERTY = "teltavan.feed.baseUrl"

    /** The installed app's client id; without one there is no token and the feed is read as RSS. */
    const val CLIENT_ID_PROPERTY = "teltavan.feed.clientId"

    @Volatile
    var token: String? = null

    /** Epoch milliseconds after which [token] is asked for again. */
    @Volatile
    var tokenExpiry: Long = 0

    val client: OkHttpClient = HttpClientHolder.client.newBuilder()
        .addInterceptor { chain ->
            val request = chain.request()
            val url = redirect(request.url.toString())
            chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
        }
        .build()

    fun redirect(url: String): String {
        val base = System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/') ?: return url
        return if (url.startsWith("https://")) base + "/" + url.removePrefix("https://") else url
    }
}
