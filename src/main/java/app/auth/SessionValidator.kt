/*
 * Decides whether the current auth session is valid, caching the last verified access token so
 * repeated checks with that token return VALID without a network call. Every path runs under one
 * mutex. Its status is VALID, INVALID_SESSION, EXPIRED_ACCESS_TOKEN or TRANSIENT_FAILURE. After
 * every network call, the token is compared with the one read at the start, because the session
 * may have changed in the meantime.
 */
package app.auth

import io.github.jan.supabase.auth.Auth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util2.isNetworkError

internal class SessionValidator(private val auth: Auth) {

    private val mutex = Mutex()

    @Volatile
    private var cachedToken: String? = null

    /**
     * The mutex serializes callers, so concurrent checks run one at a time and cachedToken writes
     * happen in order.
     */
    suspend fun validateSession(): ValidationResult = mutex.withLock {
        // A missing or blank token gives INVALID_SESSION without contacting the server.
        val accessToken = auth.currentAccessTokenOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: return@withLock ValidationResult(
                status = Dimens.INVALID_SESSION,
                error = null
            )

        if (accessToken == cachedToken) {
            return@withLock ValidationResult(
                status = Dimens.VALID,
                error = null
            )
        }

        try {
            // updateSession = false fetches the user without replacing the stored session.
            val user = auth.retrieveUserForCurrentSession(updateSession = false)
            // When the token changed during the call, the fetched user belongs to the old token,
            // so validity follows only from whether a session now exists; the new token is cached
            // if so.
            return@withLock if (auth.currentAccessTokenOrNull() != accessToken) {
                ValidationResult(
                    status = if (auth.currentSessionOrNull() != null) {
                        cachedToken = auth.currentAccessTokenOrNull()
                        Dimens.VALID
                    } else {
                        Dimens.INVALID_SESSION
                    },
                    error = null
                )
            } else {
                val currentUser = auth.currentUserOrNull()
                // Valid only when the fetched user matches the current user's id and has a
                // non-blank email.
                if (currentUser != null && user.id == currentUser.id && !user.email.isNullOrBlank()) {
                    cachedToken = accessToken
                    ValidationResult(Dimens.VALID, null)
                } else {
                    ValidationResult(Dimens.INVALID_SESSION, null)
                }
            }
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being reported as
            // a failed validation.
            throw throwable
        } catch (throwable: Throwable) {
            return@withLock if (auth.currentAccessTokenOrNull() == accessToken) {
                ValidationResult(
                    status = when {
                        // Searches the whole cause chain, so a wrapper whose cause says "JWT
                        // expired" gives EXPIRED_ACCESS_TOKEN; this check runs before the
                        // network-error check.
                        generateSequence(throwable) { it.cause }.any { expired ->
                            expired.message?.contains("jwt expired", ignoreCase = true) == true
                        } -> Dimens.EXPIRED_ACCESS_TOKEN
                        isNetworkError(throwable) -> Dimens.TRANSIENT_FAILURE
                        else -> Dimens.INVALID_SESSION
                    },
                    error = throwable
                )
            } else {
                // The token changed while the call was failing, so the error concerns the old
                // token; a current session counts as VALID, but the throwable is still returned.
                ValidationResult(
                    status = if (auth.currentSessionOrNull() != null) {
                        cachedToken = auth.currentAccessTokenOrNull()
                        Dimens.VALID
                    } else {
                        Dimens.INVALID_SESSION
                    },
                    error = throwable
                )
            }
        }
    }
}
