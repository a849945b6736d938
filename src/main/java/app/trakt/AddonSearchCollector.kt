/*
 * Searches all addons for streams in parallel. Each addon gets its own async fetch in the given
 * scope, and one extra task runs the supplemental fetcher. The call suspends until every task has
 * finished, then returns their stream lists joined together. The progress counter, total, sink and
 * item callback are passed unchanged to every task.
 */
package app.trakt

import com.teltavan.tv.domain.model.Addon
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class AddonSearchCollector(
    private val addons: List<Addon>,
    private val fetchFunction: Function3<*, *, *, *>,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
    private val sink: MutableList<List<Stream>>,
    private val onItem: (List<Stream>) -> Unit,
    private val requestContext: SubtitleRepository,
    private val videoId: String,
    private val contentType: String,
    private val title: String,
    private val imdbId: String,
    private val runtime: Long?,
    private val poster: String,
    private val backdrop: String,
    private val logo: String,
    private val firstRef: Ref.ObjectRef<Any?>,
    private val secondRef: Ref.ObjectRef<Any?>,
    private val thirdRef: Ref.ObjectRef<Any?>,
    private val fourthRef: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Stream> {
        val deferreds = ArrayList<Deferred<List<Stream>>>()
        // With three addons there are four deferreds in the end: the addon tasks in list order,
        // with the supplemental one last.
        deferreds += addons.map { addon ->
            scope.async {
                AddonStreamFetcher(
                    addon, fetchFunction, completedCount, totalCount, sink, onItem, requestContext,
                    videoId, contentType, title, imdbId, runtime, poster
                ).invoke()
            }
        }
        deferreds += scope.async {
            SupplementalStreamFetcher(
                backdrop, contentType, requestContext, logo, firstRef, secondRef, thirdRef, fourthRef,
                imdbId, runtime, fetchFunction, completedCount, totalCount, sink, onItem
            ).invoke()
        }
        // awaitAll throws if any task fails, so one failure fails the whole search, and flatten
        // keeps the task order.
        return deferreds.awaitAll().flatten()
    }
}
