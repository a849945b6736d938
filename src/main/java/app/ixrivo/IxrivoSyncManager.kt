package app.ixrivo

import app.imageloader.ImageRequestHandler
import app.profile.ProfileManager
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tracking.FilterQuery
import tracking.TrackingProgressRefreshFailure
import tracking.TrackingProvider

/**
 * Keeps each profile's Ixrivo library in sync: fetches through [requestHandler], keeps the last
 * snapshot in [cacheStore], and follows sign-in ([authRepository], [authStore]) and the active
 * profile ([profileManager]).
 */
class IxrivoSyncManager(
    val requestHandler: ImageRequestHandler,
    val cacheStore: IxrivoCacheStore,
    val authRepository: AuthRepository,
    val authStore: IxrivoAuthStore,
    val profileManager: ProfileManager,
) {
    /** Guards every change of [accessState] and [holderState]. */
    val mutex = Mutex()

    /** One fetch at a time; a caller that waited finds the state fresh and fetches nothing. */
    private val fetchMutex = Mutex()

    val accessState = MutableStateFlow(AccessState())

    val holderState = MutableStateFlow(IxrivoSyncIndex())

    private val buildProgress = MutableStateFlow(BuildProgress())

    private val loadedProfile = MutableStateFlow<Int?>(null)

    @Volatile
    private var lastSyncedAt: Long? = null

    @Volatile
    private var invalidated = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Each profile starts from its own cached snapshot.
        scope.launch { profileManager.activeProfileId.collect { load(it) } }
    }

    private suspend fun load(profileId: Int) = mutex.withLock {
        val holder = cacheStore.readSnapshot(profileId)
            ?.let { runCatching { IxrivoJson.decodeFromString(IxrivoSyncHolder.serializer(), it) }.getOrNull() }
            ?: IxrivoSyncHolder()
        lastSyncedAt = null
        holderState.value = buildIndex(holder)
        accessState.value = AccessState(holder = holder)
        loadedProfile.value = profileId
    }

    /** Returns once the active profile's cached snapshot is in the state. */
    suspend fun awaitLoaded() {
        loadedProfile.first { it == profileManager.activeProfileId.value }
    }

    fun buildIndex(holder: IxrivoSyncHolder): IxrivoSyncIndex = IxrivoSyncIndex.of(holder)

    fun encode(holder: IxrivoSyncHolder): String = IxrivoJson.encodeToString(IxrivoSyncHolder.serializer(), holder)

    /**
     * Fetches the account's settings, playbacks and history for the active profile. AUTOMATIC
     * fetches only when the last fetch is older than [FRESH_FOR_MS] or was invalidated;
     * INVALIDATED only marks it so. Null when it worked or nothing was due; a signed-out profile
     * keeps its snapshot.
     */
    suspend fun sync(filter: FilterQuery): TrackingProgressRefreshFailure? {
        if (filter == FilterQuery.INVALIDATED) {
            invalidated = true
            return null
        }
        awaitLoaded()
        if (authStore.authorization == null) return null
        return fetchMutex.withLock {
            val last = lastSyncedAt
            val now = requestHandler.nowEpochMs()
            if (filter == FilterQuery.AUTOMATIC && !invalidated && last != null && now - last < FRESH_FOR_MS) {
                return@withLock null
            }
            val profileId = profileManager.activeProfileId.value
            try {
                val fetched = requestHandler.handle()
                buildProgress.value = BuildProgress(fetched.holder.playbacks.size + fetched.holder.historyItems.size, false)
                mutex.withLock {
                    cacheStore.writeSnapshot(profileId, encode(fetched.holder))
                    // A profile switched meanwhile keeps its own snapshot in the state.
                    if (profileId == profileManager.activeProfileId.value) {
                        holderState.value = buildIndex(fetched.holder)
                        accessState.value = fetched.copy(version = accessState.value.version + 1)
                        lastSyncedAt = now
                        invalidated = false
                    }
                }
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                TrackingProgressRefreshFailure(TrackingProvider.IXRIVO, e)
            } finally {
                buildProgress.value = buildProgress.value.copy(isBuildComplete = true)
            }
        }
    }

    /** The account's titles as the active profile's snapshot holds them. */
    fun getCachedMatches(): List<IxrivoLibraryEntry> = holderState.value.libraryEntries

    /** The account's titles, fetched anew first when [accessToken] is the profile's own. */
    fun observeMatches(accessToken: String): Flow<List<IxrivoLibraryEntry>> = flow {
        if (accessToken == authStore.authorization) sync(FilterQuery.USER_INITIATED)
        emitAll(holderState.map { it.libraryEntries })
    }

    fun observeBuildProgress(): StateFlow<BuildProgress> = buildProgress

    /** Drops the active profile's snapshot, as a sign-out does: nothing of the account stays shown. */
    suspend fun reset() {
        awaitLoaded()
        mutex.withLock {
            store(IxrivoSyncHolder(), AccessState(holder = IxrivoSyncHolder(), version = accessState.value.version + 1))
            lastSyncedAt = null
            buildProgress.value = BuildProgress()
        }
    }

    /** A fetch when the state is not fresh; a failure leaves the last snapshot. */
    suspend fun refresh() {
        sync(FilterQuery.AUTOMATIC)
    }

    /**
     * Puts what a scrobble recorded into the snapshot without a fetch: a pause replaces the
     * title's or episode's playback, a completion drops it and adds the history entry.
     */
    suspend fun applyMutationResult(result: IxrivoScrobbleResult) {
        awaitLoaded()
        mutex.withLock {
            val current = accessState.value
            val now = Instant.ofEpochMilli(requestHandler.nowEpochMs()).toString()
            val session = result.session
            val key = targetKey(session)
            val others = current.holder.playbacks.filterNot { targetKey(it) == key }
            val updated = when (result.outcome) {
                IxrivoWatchOutcome.PAUSED -> current.holder.copy(
                    playbacks = others + session.copy(pausedAt = session.pausedAt ?: now, watchedAt = null),
                )
                IxrivoWatchOutcome.COMPLETED -> current.holder.copy(
                    playbacks = others,
                    historyItems = listOf(session.copy(progress = 100.0, pausedAt = null, watchedAt = session.watchedAt ?: now)) +
                        current.holder.historyItems,
                )
            }
            store(updated, current.copy(holder = updated, version = current.version + 1))
        }
    }

    /** Saves [holder] as the active profile's snapshot and shows it; called under [mutex]. */
    private suspend fun store(holder: IxrivoSyncHolder, state: AccessState) {
        cacheStore.writeSnapshot(profileManager.activeProfileId.value, encode(holder))
        holderState.value = buildIndex(holder)
        accessState.value = state
    }

    /** A title, or one episode of it, by its primary id. */
    private fun targetKey(session: IxrivoPlaybackSession): Triple<String?, Int?, Int?> =
        Triple(IdParser.primaryId(session.media), session.episode?.season, session.episode?.number)

    companion object {
        /** How long an automatic sync trusts the last fetch. */
        const val FRESH_FOR_MS = 5 * 60_000L
    }
}

/** The last fetch's items and whether the index has been built from them. */
data class BuildProgress(val totalItems: Int = 0, val isBuildComplete: Boolean = true)
