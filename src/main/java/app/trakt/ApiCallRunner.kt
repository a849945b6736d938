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
        val token = validAccessToken() ?: return null
        return call("Bearer $token")
    }

    /**
     * The stored token; one that has run out is first traded for a new one, which is kept. Offline
     * or refused, the old one is sent and Trakt's answer says the rest.
     */
    private suspend fun validAccessToken(): String? {
        val state = currentAuthState()
        val token = state.accessToken?.takeIf { it.isNotBlank() } ?: return null
        val refresh = state.refreshToken?.takeIf { it.isNotBlank() } ?: return token
        val expiresAtMs = state.createdAt?.let { created -> state.expiresIn?.let { (created + it) * 1000L } } ?: return token
        if (System.currentTimeMillis() < expiresAtMs) return token
        val fresh = try {
            api.refreshToken(mapOf("refresh_token" to refresh, "client_id" to TraktHeadersInterceptor.CLIENT_ID,
                "client_secret" to TraktHeadersInterceptor.CLIENT_SECRET, "redirect_uri" to "urn:ietf:wg:oauth:2.0:oob",
                "grant_type" to "refresh_token")).body()
        } catch (e: IOException) {
            null
        } ?: return token
        authDataStore.save(state.copy(accessToken = fresh.accessToken, refreshToken = fresh.refreshToken, tokenType = fresh.tokenType,
            createdAt = fresh.createdAt, expiresIn = fresh.expiresIn.toInt()))
        return fresh.accessToken
    }

    /** Runs [call], which needs no sign-in; null when the server could not be reached. */
    suspend fun execute(call: suspend () -> Response<*>): ApiResponse? = try {
        val response = call()
        ApiResponse(response.raw(), response.body())
    } catch (e: IOException) {
        null
    }

    /**
     * Asks Trakt for a device code and keeps it with the sign-in, so waiting for the user to enter
     * it survives a restart.
     */
    suspend fun startDeviceAuth(): Result<Unit> = runCatching {
        val response = api.requestDeviceCode(mapOf("client_id" to TraktHeadersInterceptor.CLIENT_ID))
        val code = response.body() ?: error("Trakt answered ${response.code()}")
        authDataStore.save(currentAuthState().copy(deviceCode = code.deviceCode, userCode = code.userCode,
            verificationUrl = code.verificationUrl, expiresAt = System.currentTimeMillis() + code.expiresIn * 1000L,
            pollInterval = code.interval))
    }

    /**
     * Asks once whether the kept device code was entered. True when it was: the tokens and the
     * account's name are kept and the code dropped. A code Trakt no longer takes is dropped too,
     * and its answer kept for [takeEndedCodeStatus].
     */
    suspend fun pollDeviceToken(): Boolean {
        val state = currentAuthState()
        val deviceCode = state.deviceCode ?: return false
        val response = api.requestDeviceToken(mapOf("code" to deviceCode, "client_id" to TraktHeadersInterceptor.CLIENT_ID,
            "client_secret" to TraktHeadersInterceptor.CLIENT_SECRET))
        val token = response.body()
        val pendingCode = state.copy(deviceCode = null, userCode = null, verificationUrl = null, expiresAt = null, pollInterval = null)
        if (token == null) {
            // 400: not entered yet; 429: asked too fast. Anything else ends this code.
            if (response.code() != 400 && response.code() != 429) {
                endedCodeStatus = response.code()
                authDataStore.save(pendingCode)
            }
            return false
        }
        val user = api.getUserSettings("Bearer ${token.accessToken}").body()?.user
        authDataStore.save(pendingCode.copy(accessToken = token.accessToken, refreshToken = token.refreshToken, tokenType = token.tokenType,
            createdAt = token.createdAt, expiresIn = token.expiresIn.toInt(), username = user?.username, userSlug = user?.ids?.slug))
        return true
    }

    /** Trakt's answer that ended the last device code unentered (404 unknown, 409 used, 410 expired, 418 denied). */
    private var endedCodeStatus: Int? = null

    /** The answer that ended the last device code, once: null when none did since the last call. */
    fun takeEndedCodeStatus(): Int? = endedCodeStatus.also { endedCodeStatus = null }

    /** Reads the signed-in account's name again, in case it changed on Trakt; signed out or offline, nothing. */
    suspend fun refreshAuthState() {
        val user = try {
            executeAuthorized { auth -> api.getUserSettings(auth) }?.body()?.user
        } catch (e: IOException) {
            null
        } ?: return
        authDataStore.save(currentAuthState().copy(username = user.username, userSlug = user.ids?.slug))
    }

    /** Signs the active profile out: its tokens, pending code and kept stats go. */
    suspend fun logout() = authDataStore.clear()
}
