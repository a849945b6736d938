/*
 * Publishes the member's access tier as a StateFlow that starts from the tier persisted locally,
 * then follows the debug access level, the auth state and refresh requests. Each change in these
 * inputs reruns tier resolution: a debug level not starting with "reseller" is used as is, a
 * signed-in account with a user id triggers a remote fetch with retries, and sign-out or error
 * resets to none. The last known tier lives in cachedAccess and is reused whenever no server
 * answer is at hand. refreshIfStale bumps the trigger unless the same user was fetched
 * successfully within fifteen minutes.
 */
package app.trakt

import android.os.SystemClock
import app.auth.AuthManager
import com.teltavan.tv.data.local.DebugSettingsStore
import com.teltavan.tv.data.local.MemberAccessDataStore
import com.teltavan.tv.data.remote.supabase.MemberAccessRemoteDataSource
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.MemberAccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 15 × 60,000 = 900,000 ms, the age a successful fetch must reach before refreshIfStale asks
 * again.
 */
private const val REFRESH_INTERVAL_MS = 15 * 60_000L

class MemberAccessManager(
    debugSettingsDataStore: DebugSettingsStore,
    private val authManager: AuthManager,
    private val remoteDataSource: MemberAccessRemoteDataSource,
    private val memberAccessDataStore: MemberAccessDataStore,
) {
    /**
     * SupervisorJob keeps one failed save or collector from cancelling the sharing of accessFlow
     * and the other coroutines here.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val refreshTrigger = MutableStateFlow(0L)
    /**
     * Written by the pipeline and the auth collector and read across threads; it starts as the
     * persisted tier or none.
     */
    @Volatile private var cachedAccess: MemberAccess

    val accessFlow: StateFlow<MemberAccess>

    init {
        // The store is read once, before the first value is offered.
        val initialAccess = runBlocking { memberAccessDataStore.read() }
        cachedAccess = initialAccess ?: MemberAccess.none

        // The trigger counter is part of the triple, so bumping it makes an otherwise equal triple
        // distinct and reruns the fetch; transformLatest cancels any fetch still running for the
        // previous triple.
        accessFlow = combine(
            debugSettingsDataStore.debugAccessLevel,
            authManager.authState,
            refreshTrigger,
        ) { debugAccess, authState, trigger ->
            Triple(debugAccess, authState, trigger)
        }
            .distinctUntilChanged()
            .transformLatest { (debugAccess, authState, _) ->
                // A debug override is emitted directly, without a remote fetch.
                if (!debugAccess.startsWith("reseller")) {
                    // Any level not starting with "reseller" skips auth handling, so the cache is
                    // not touched on this path.
                    emit(MemberAccess.fromAccessLevel(debugAccess))
                    return@transformLatest
                }

                when (authState) {
                    is AuthState.Loading -> {
                        // Emit the cached value while loading; nothing is persisted.
                        emit(cachedAccess)
                    }

                    is AuthState.FullAccount -> {
                        val userId = authState.userId
                        if (userId != null) {
                            // A fetch that returns null or still fails after its retries becomes
                            // null and falls to the cached-tier branch.
                            val remote = runCatching { fetchAccessWithRetry() }.getOrNull()
                            if (remote != null) {
                                // Only overwrite the cache on a confirmed server response.
                                cachedAccess = remote
                                lastUserId = userId
                                lastRefreshMs = SystemClock.elapsedRealtime()
                                // Saving in the manager's own scope keeps the write from delaying
                                // the emission and from being cancelled when transformLatest moves
                                // to newer input.
                                scope.launch { memberAccessDataStore.save(remote) }
                                emit(remote)
                            } else {
                                // No server response: keep the tier we already had.
                                emit(cachedAccess)
                            }
                        } else {
                            // FullAccount with no userId: use the cache.
                            emit(cachedAccess)
                        }
                    }

                    is AuthState.SignedOut,
                    is AuthState.Error -> {
                        // Signed out / error — drop back to none and clear persisted cache.
                        cachedAccess = MemberAccess.none
                        // The persisted tier is reset too, so the next construction starts from
                        // none instead of the old tier.
                        scope.launch { memberAccessDataStore.save(MemberAccess.none) }
                        emit(MemberAccess.none)
                    }
                }
            }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = initialAccess ?: MemberAccess.none,
            )

        // Clears the in-memory cache for sign-out, error and FullAccount without a user id even
        // while a debug override keeps the pipeline away from its auth branch; the persisted store
        // is left alone.
        scope.launch {
            authManager.authState.collect { state ->
                if (state is AuthState.SignedOut || state is AuthState.Error ||
                    (state is AuthState.FullAccount && state.userId == null)
                ) {
                    cachedAccess = MemberAccess.none
                }
            }
        }
    }

    private suspend fun fetchAccessWithRetry(): MemberAccess? {
        var attempt = 0
        while (true) {
            try {
                return remoteDataSource.getMemberAccess()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (attempt >= 3) {
                    throw e
                }
                // The wait doubles per attempt, 1000, 2000 and 4000 ms, so a fourth failure is
                // rethrown after four calls.
                kotlinx.coroutines.delay(1000L * (1 shl attempt))
                attempt++
            }
        }
    }

    /**
     * Both are set only after a successful fetch, so a failed fetch leaves refreshIfStale free to
     * trigger again.
     */
    @Volatile private var lastRefreshMs: Long? = null
    @Volatile private var lastUserId: String? = null

    fun refreshIfStale() {
        val authState = authManager.authState.value
        if (authState !is AuthState.FullAccount) return
        val userId = authState.userId ?: return
        // A fetch recorded for another user counts as none, so switching accounts refreshes at
        // once.
        val lastMs = if (lastUserId == userId) lastRefreshMs else null
        val nowMs = android.os.SystemClock.elapsedRealtime()
        // Example: last fetch at 1,000,000 ms and now 1,600,000 ms gives 600,000, inside 0 until
        // 900,000, so no refresh; a gap of 900,000 or more, or a negative one, bumps the trigger.
        if (lastMs != null && nowMs - lastMs in 0 until REFRESH_INTERVAL_MS) return
        refreshTrigger.update { it + 1L }
    }
}
