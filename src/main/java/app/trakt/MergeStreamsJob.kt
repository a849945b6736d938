/*
 * Fetches stream sources for every tab concurrently, with at most repository.maxConcurrency
 * fetches running at once, and collects the results into a map keyed by tab.
 */
package app.trakt

import com.teltavan.tv.domain.model.LibraryListTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class MergeStreamsJob(
    private val repository: TraktRepository,
    private val tabs: ArrayList<LibraryListTab>
) {
    suspend fun run(scope: CoroutineScope): Map<LibraryListTab, List<StreamSource>> {
        val sem = Semaphore(repository.maxConcurrency)
        // Results are awaited in list order, and if a tab is listed twice it is fetched twice and
        // the later result wins in the map.
        return tabs.map { tab ->
            scope.async {
                sem.withPermit {
                    tab to repository.fetchTab(tab)
                }
            }
        }.map { it.await() }.toMap()
    }
}
