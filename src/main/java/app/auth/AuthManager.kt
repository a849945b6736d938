package app.auth

import app.trakt.AuthDiagnosticReportRepository
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.exceptions.UnauthorizedRestException
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient

/**
 * The signed-in account as the app sees it, read off the Supabase session: sync, member access and
 * the shell check [authState] before touching the account's cloud data.
 */
class AuthManager(
    private val auth: Auth,
    val postgrest: Postgrest,
    val okHttpClient: OkHttpClient,
    val basicOkHttpClient: OkHttpClient,
    val sessionNoticeDataStore: AuthSessionNoticeDataStore,
    val sessionManager: AuthSessionManager,
    val diagnosticReportRepository: AuthDiagnosticReportRepository,
    val serverConfiguration: ServerConfiguration,
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    val authState: StateFlow<AuthState> = auth.sessionStatus
        .map(::toAuthState)
        .stateIn(scope, SharingStarted.Eagerly, toAuthState(auth.sessionStatus.value))

    fun isLoggedIn(): Boolean = authState.value is AuthState.FullAccount

    /** Email and password sign-in (the server's email capability); a refusal is thrown to the caller. */
    suspend fun signIn(email: String, password: String) {
        auth.signInWith(Email) {
            this.email = email.trim()
            this.password = password
        }
    }

    /**
     * A TV sign-in code from the backend for this device ([deviceNonce]): the QR code's page, the
     * short code a person types there, when it expires and how often to ask.
     */
    suspend fun startTvLogin(deviceNonce: String): TvLoginStart =
        postgrest.rpc("start_tv_login", buildJsonObject { put("p_device_nonce", deviceNonce) }).decodeAs()

    /**
     * Asks whether the code was approved on a phone: "approved" signs this device in with the
     * session the backend hands out; "pending" and "expired" change nothing.
     */
    suspend fun pollTvLogin(code: String, deviceNonce: String): String {
        val reply = postgrest.rpc("poll_tv_login", buildJsonObject {
            put("p_code", code)
            put("p_device_nonce", deviceNonce)
        }).decodeAs<TvLoginPoll>()
        if (reply.status == "approved" && reply.accessToken != null) {
            auth.importAuthToken(reply.accessToken, reply.refreshToken.orEmpty(), retrieveUser = true, autoRefresh = true)
        }
        return reply.status
    }

    /** Ends the session here and on the backend; [authState] turns SignedOut either way. */
    suspend fun signOut() {
        runCatching { auth.signOut() }.onFailure { auth.clearSession() }
    }

    /**
     * A call refused for an expired token is worth one retry once the session is refreshed; true
     * when that refresh went through. Any other failure is the caller's.
     */
    suspend fun refreshOnAuthError(e: Throwable): Boolean {
        if (e !is UnauthorizedRestException || auth.currentSessionOrNull() == null) return false
        return runCatching { auth.refreshCurrentSession() }.isSuccess
    }

    private fun toAuthState(status: SessionStatus): AuthState = when (status) {
        is SessionStatus.Authenticated ->
            AuthState.FullAccount(status.session.user?.id, status.session.user?.email)
        is SessionStatus.NotAuthenticated -> AuthState.SignedOut
        is SessionStatus.Initializing -> AuthState.Loading
        is SessionStatus.RefreshFailure -> AuthState.Error(status.cause.toString())
    }
}

/** The backend's answer to start_tv_login. */
@Serializable
data class TvLoginStart(
    val code: String,
    @SerialName("user_code") val userCode: String,
    @SerialName("web_url") val webUrl: String,
    @SerialName("expires_at") val expiresAt: Long,
    @SerialName("poll_interval_seconds") val pollIntervalSeconds: Int = 2,
)

/** The backend's answer to poll_tv_login; an approval carries the new session's tokens. */
@Serializable
data class TvLoginPoll(
    val status: String,
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
)
