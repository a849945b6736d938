package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.domain.model.Stream
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Resolves the player's streams through [router], one at a time. */
class SemaphoreLockHandler(
    val settingsStore: BellebexSettingsStore,
    val router: BellebexStreamRouter,
) {
    private val lock = Semaphore(1)

    /** The stream with the service's link as its url, or why there is none. */
    suspend fun prepare(stream: Stream): Pair<Stream?, String?> = lock.withPermit {
        when (val outcome = router.resolve(stream)) {
            is LinkSuccess -> stream.copy(
                url = outcome.url,
                behaviorHints = (stream.behaviorHints ?: com.teltavan.tv.domain.model.StreamBehaviorHints()).let { h ->
                    h.copy(filename = h.filename ?: outcome.filename, videoSize = h.videoSize ?: outcome.videoSize)
                },
            ) to null
            is LinkFailure -> null to outcome.message
        }
    }
}
