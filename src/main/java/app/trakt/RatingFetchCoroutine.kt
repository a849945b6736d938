package app.trakt

import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingRequestDto
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Job handle for a concurrent rating fetch.
 * The fetch runs while holding a permit of [gate], which bounds how many fetches run at once.
 */
class RatingFetchCoroutine(
    private val gate: kotlinx.coroutines.sync.Semaphore,
    private val client: MdbListRepository,
    private val cacheKey: String,
    private val source: RatingSource,
    private val identifier: String,
    private val ratingRequest: MDBListRatingRequestDto,
) {
    /**
     * Returning from inside withPermit still releases the permit, because the permit is released
     * in a finally block; a fetch that throws also gives it back.
     */
    suspend fun run(): Pair<*, *> {
        gate.withPermit {
            return client.fetchRatings(
                cacheKey = cacheKey,
                source = source,
                identifier = identifier,
                ratingRequest = ratingRequest,
            )
        }
    }
}
