package app.auth

import app.trakt.AuthDiagnosticReportRepository
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.exceptions.UnauthorizedRestException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import io.github.jan.supabase.postgrest.Postgrest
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
