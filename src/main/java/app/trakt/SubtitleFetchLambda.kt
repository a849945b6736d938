/*
 * Runs one subtitle search step as a suspend function. It picks an IMDb-style id from the two ids,
 * then runs a TeltaVanSubSearch on the IO dispatcher. The search gets title, season, episode and
 * year from shared refs, plus the query, hash and file size. It reports progress and logs the
 * result count and duration. Any failure except cancellation becomes an empty list.
 */
package app.trakt

import android.util.Log
import app.player.SuspendTask
import app.subtitles.TeltaVanSubSearch
import logging.AppLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * The refs are read only when invoke runs, so values set on them after construction are the ones
 * used.
 */
class SubtitleFetchLambda(
    private val primaryId: String,
    private val secondaryId: String,
    private val client: SubtitleRepository,
    private val query: String,
    private val titleRef: Ref.ObjectRef<String>,
    private val seasonRef: Ref.ObjectRef<Int?>,
    private val episodeRef: Ref.ObjectRef<Int?>,
    private val yearRef: Ref.ObjectRef<Int?>,
    private val hash: String,
    private val fileSize: Long?,
    private val onProgress: Function3<Int, Int, String, Unit>?,
    private val counter: AtomicInteger,
    private val totalSteps: Int,
    private val candidates: MutableList<AddonSubtitle>,
    private val onResult: Function1<AddonSubtitle, Unit>
) : suspend (CoroutineScope) -> List<AddonSubtitle> {

    override suspend fun invoke(scope: CoroutineScope): List<AddonSubtitle> {
        val startTime = System.currentTimeMillis()
        val imdbId = when {
            // An id such as "tt1234567:1:2" becomes "tt1234567". An id with no colon is kept
            // whole. The primary id wins when both ids start with "tt".
            primaryId.startsWith("tt") -> primaryId.substringBefore(":")
            secondaryId.startsWith("tt") -> secondaryId.substringBefore(":")
            else -> null
        }
        val result = try {
            // The SuspendTask holds candidates and onResult and is handed to the search. The
            // search's return value becomes result.
            withContext(
                Dispatchers.IO,
                TeltaVanSubSearch(
                    SuspendTask(7, candidates, onResult, null),
                    client.teltaVanSubManager,
                    titleRef.element,
                    imdbId,
                    episodeRef.element,
                    yearRef.element,
                    query,
                    hash,
                    fileSize,
                    seasonRef.element,
                    null
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller stops this step instead of it being logged as a
            // failed fetch.
            throw e
        } catch (e: Exception) {
            Log.e("SubtitleRepository", "TeltaVanSub fetch failed: ${e.message}")
            emptyList()
        }
        // Runs after both success and failure, so the shared counter goes up by exactly one per
        // call, measured against totalSteps.
        onProgress?.invoke(counter.incrementAndGet(), totalSteps, "TeltaVanSub")
        val count = result.size
        val elapsed = System.currentTimeMillis() - startTime
        // Produces a line such as "TeltaVanSub fetch done count=3 in 420ms". It is logged even
        // when the fetch failed and count is 0.
        AppLogger.logWithSuffix(
            StringBuilder("TeltaVanSub fetch done count=").append(count).append(" in ").append(elapsed),
            "ms",
            "SubtitleRepository"
        )
        return result
    }
}
