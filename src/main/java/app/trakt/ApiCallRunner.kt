package app.trakt

import android.content.Context
import app.net.TraktHeadersInterceptor
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TraktAuthState
import com.teltavan.tv.data.remote.api.TraktApi
import java.io.IOException
import network.ApiResponse
import retrofit2.Response

/** Runs Trakt API calls with the signed-in profile's token from [authDataStore]. */
class ApiCallRunner(
    val context: Context,
    val api: TraktApi,
    val authDataStore: TraktAuthDataStore,
    val sessionNoticeDataStore: AuthSessionNoticeDataStore,
) {
    /** False while the client id is still the release placeholder: sign-in cannot start then. */
    fun hasCredentials(): Boolean =
        TraktHeadersInterceptor.CLIENT_ID.isNotBlank() && !TraktHeadersInterceptor.CLIENT_ID.startsWith("YOUR_")

    suspend fun currentAuthState(): TraktAuthState = authDataStore.read()

    suspend fun isAuthenticated(): Boolean = currentAuthState().hasTokens()

    /**
     * Runs [call] with the "Bearer" header value of the stored token; null when the profile is not
     * signed in, so nothing is sent.
     */
    suspend fun <T> executeAuthorized(call: suspend (String) -> Response<T>): Response<T>? {
        val token = currentAuthState().accessToken?.takeIf { it.isNotBlank() } ?: return null
        return call("Bearer $token")
    }

    /** Runs [call], which needs no sign-in; null when the server could not be reached. */
    suspend fun execute(call: suspend () -> Response<*>): ApiResponse? = try {
        val response = call()
        ApiResponse(response.raw(), response.body())
    } catch (e: IOException) {
        null
    }
}
