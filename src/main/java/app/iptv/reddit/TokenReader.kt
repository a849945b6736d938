package app.iptv.reddit

import android.util.Base64
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.Request

/**
 * Reads the feed's application token for RedditListingFetcher (run on the IO dispatcher): the
 * cached one while it lasts, else a new one from the installed-client grant, kept in RedditAuth.
 * Null when no client id is set or the sign-in fails. kind is the slot R8 gave this lambda.
 */
class TokenReader(private val kind: Int) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        RedditAuth.token?.let { if (System.currentTimeMillis() < RedditAuth.tokenExpiry) return it }
        val clientId = System.getProperty(RedditAuth.CLIENT_ID_PROPERTY).orEmpty()
        if (clientId.isEmpty()) return null
        val basic = Base64.encodeToString("$clientId:".toByteArray(), Base64.NO_WRAP)
        val form = FormBody.Builder()
            .add("grant_type", "https://oauth.reddit.com/grants/installed_client")
            .add("device_id", "DO_NOT_TRACK_THIS_DEVICE")
            .build()
        val request = Request.Builder().url("https://www.reddit.com/api/v1/access_token")
            .addHeader("User-Agent", "MediaApp/1.3.6 (by /u/MediaAppDev)")
            .addHeader("Authorization", "Basic $basic")
            .post(form)
            .build()
        return try {
            RedditAuth.client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                val root = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
                val token = root.get("access_token")?.asString ?: return null
                // A minute early, so a token never runs out between the read and the request.
                val seconds = root.get("expires_in")?.asLong ?: 3600L
                RedditAuth.tokenExpiry = System.currentTimeMillis() + (seconds - 60).coerceAtLeast(0) * 1000
                RedditAuth.token = token
                token
            }
        } catch (e: Exception) {
            null
        }
    }
}
