/*
 * Builds the callback that publishes paged continue-watching results into the screen state. Each
 * page runs under the shared mutex and is dropped unless it grew. A kept page gets cached artwork
 * and text merged in and is combined with earlier items and extras. It is then sorted, resolved
 * and split into visible and up-next lists.
 */
package app.home

import com.teltavan.tv.data.local.CachedItemRecord
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

internal fun cachedPageHandler(
    mutex: Mutex,
    lastPageSize: AtomicInteger,
    currentItems: List<NextUpItem>,
    viewModel: HomeViewModel,
    extraItems: List<NextUpItem>,
    sortMode: ContinueWatchingSortMode,
    snapshot: ContinueWatchingSettingsSnapshot,
    startedAtMs: Long,
    cachedRecords: Map<String, CachedItemRecord>,
    options: ContinueWatchingLoadOptions,
): suspend (List<NextUpItem>) -> Unit = { page ->
    mutex.withLock {
        val size = page.size
        // Only a page larger than the last handled one is published.
        if (size <= lastPageSize.get()) return@withLock
        // The size is set inside the lock, so pages of 3 and then 2 items publish only the first.
        lastPageSize.set(size)

        val pageIds = page.map { it.meta.id }.toSet()
        // Fill in artwork and text from the cached record when it matches the same episode.
        val mergedPage = page.map { item ->
            val meta = item.meta
            val cached = cachedRecords[meta.id]
            // A cached record for a different season or episode is ignored, and the page item is
            // kept as is.
            if (cached != null && cached.season == meta.season && cached.episode == meta.episode) {
                val thumbnail = cached.thumbnail ?: meta.thumbnail
                val backdrop = cached.backdrop ?: meta.backdrop
                val poster = cached.poster ?: meta.poster
                val logo = cached.logo ?: meta.logo
                // A blank cached name falls back to the meta name, while the other fields fall
                // back only on null.
                val name = cached.name.takeIf { it.isNotBlank() } ?: meta.name
                val description = cached.description ?: meta.description
                item.copy(
                    meta = meta.copy(
                        name = name,
                        poster = poster,
                        backdrop = backdrop,
                        logo = logo,
                        thumbnail = thumbnail,
                        description = description,
                    ),
                )
            } else {
                item
            }
        }
        // Earlier items missing from this page are kept, so a page replaces only its own entries.
        val remaining = currentItems.filter { it.meta.id !in pageIds }
        val sorted = sortAndMerge(extraItems, mergedPage + remaining, sortMode)
        val resolved = resolveContinueWatchingItems(viewModel, sorted)
        val (visibleItems, upNextItems) = splitContinueWatchingItems(resolved, sortMode)
        // The state changes only when the lists differ and either replacing is allowed or nothing
        // is shown yet.
        viewModel.screenState.update { state ->
            if ((state.continueWatchingItems != visibleItems || state.upNextItems != upNextItems) &&
                (options.replaceExisting || state.continueWatchingItems.isEmpty())
            ) {
                state.copy(continueWatchingItems = visibleItems, upNextItems = upNextItems)
            } else {
                state
            }
        }
    }
}
