package app.ixrivo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/** Ixrivo sign-in: the API [context], its [configuration] and the per-profile token [store]. */
class AuthRepository(
    val context: ApiClientContext,
    val configuration: IxrivoApiConfiguration,
    val store: IxrivoAuthStore,
) {
    /** The active profile's sign-in, as the scrobbler checks it before sending anything. */
    val state: StateFlow<IxrivoAuthState> get() = store.authState

    /** Whether the app was built with an Ixrivo client id, without which no code can be asked for. */
    fun hasCredentials(): Boolean = IxrivoApiConfiguration.CLIENT_ID.isNotBlank()

    /** True while the active profile holds a token. */
    fun getConnectedStatus(): Boolean? = store.authorization != null

    fun getValidAccessToken(): String? = store.authorization

    /** Signs the active profile out of Ixrivo: its stored token goes. */
    fun clearSession() = store.saveToken(store.session.profileId, null)

    /** Asks the account server for a device code the user approves on another screen. */
    suspend fun requestDeviceCode(): DeviceCodeSession {
        val reply = call(IxrivoApiRequest(HttpMethod2.POST, "/oauth/device/code", body = "{}", requiresAuthentication = false))
        return DeviceCodeSession(
            deviceCode = reply.optString("device_code").ifEmpty { throw AuthException(AuthErrorCode.InvalidResponse, "No device code") },
            userCode = reply.optString("user_code"),
            verificationUri = reply.optString("verification_uri"),
            expiresInSeconds = reply.optInt("expires_in", 600),
            intervalSeconds = reply.optInt("interval", 5),
        )
    }

    /**
     * Asks every interval whether [authSession] was approved: an approval stores the token for the
     * active profile before [onApproved]; a code past its lifetime ends in [onExpired].
     */
    suspend fun startApprovalPolling(authSession: DeviceCodeSession, onApproved: () -> Unit, onExpired: () -> Unit) {
        val body = JSONObject().put("device_code", authSession.deviceCode).toString()
        var waited = 0
        while (waited < authSession.expiresInSeconds) {
            delay(authSession.intervalSeconds * 1000L)
            waited += authSession.intervalSeconds
            val reply = call(IxrivoApiRequest(HttpMethod2.POST, "/oauth/device/token", body = body, requiresAuthentication = false))
            when (reply.optString("result")) {
                "approved" -> {
                    val token = reply.optString("access_token").ifEmpty { throw AuthException(AuthErrorCode.InvalidResponse, "No access token") }
                    ContextUpdateLambda(store, token, 1).invoke(store.session)
                    onApproved()
                    return
                }
                "expired" -> break
            }
        }
        onExpired()
    }

    /** The account's standing as the server sees the stored token; a refused token counts as revoked. */
    suspend fun refreshAccessState(): AccountStatus? {
        val token = store.authorization ?: return AccountStatus.Disconnected
        return try {
            context.send(IxrivoApiRequest(HttpMethod2.GET, "/users/settings"), token)
            AccountStatus.ConnectedActive
        } catch (e: ApiException) {
            if (e.message == "invalid_token") AccountStatus.Revoked else throw AuthException(AuthErrorCode.NetworkFailure, e.message, e)
        }
    }

    private suspend fun call(request: IxrivoApiRequest): JSONObject = try {
        JSONObject(context.send(request, null).body)
    } catch (e: ApiException) {
        throw AuthException(AuthErrorCode.NetworkFailure, e.message, e)
    } catch (e: org.json.JSONException) {
        throw AuthException(AuthErrorCode.InvalidResponse, e.message, e)
    }
}

/** Whether the active profile holds an Ixrivo token. */
data class IxrivoAuthState(val authenticated: Boolean)

/** A device code waiting for the user's approval; [userCode] is what the screen shows. */
data class DeviceCodeSession(
    val deviceCode: String,
    val userCode: String,
    val verificationUri: String,
    val expiresInSeconds: Int,
    val intervalSeconds: Int,
)

/** How the account server sees the stored sign-in. */
enum class AccountStatus { ConnectedActive, Linked, Expired, Revoked, Disconnected }
