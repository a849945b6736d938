/*
 * Builds the flow for the chosen mode and forwards all of its values into the collector. Without
 * an override, it draws on the owner's library items, settings, filters or pager. With an override
 * in mode 2, it also resets the owner's paging state first.
 */
package app.trakt

import androidx.lifecycle.r_2
import app.ui4.CombineTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import loading.PageTransform
import source.ContentOverride

/**
 * Emits the override's flow when one is present, otherwise the owner's own flow.
 * [mode] selects which of the four flows is collected.
 */
class CombinedStateCollector(
    private val owner: ContentViewModel,
    private val mode: Int
) : suspend (FlowCollector<Any?>, ContentOverride?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: ContentOverride?) {
        val flow: Flow<Any?> = when (mode) {
            0 -> if (value != null) {
                value.combinedFlow()
            } else {
                combine(owner.library.items, owner.settings.options, ItemsCombiner(owner))
                    .flowOn(Dispatchers.Default)
            }
            1 -> if (value != null) {
                value.debouncedFlow()
            } else {
                // Debounce waits for 500 ms without a new pair before emitting, so quick filter
                // changes produce only the last combination.
                combine(owner.filters.selection, owner.library.items, CombineTransform(2)).debounce(500L)
            }
            2 -> {
                val pager = owner.pager
                if (value != null) {
                    // The current page is read before pageItems and loadedPages are cleared, so
                    // paging restarts from that page with no cached results.
                    val start = pager.page.value
                    owner.pageItems.value = emptyMap()
                    owner.loadedPages.clear()
                    // distinctUntilChanged drops repeated page values, and transformLatest cancels
                    // work for a page as soon as a newer page arrives.
                    PageFlow(pager.page, start).distinctUntilChanged()
                        .transformLatest(PageTransform(1, value, owner))
                } else {
                    owner.filters.selection.onEach(r_2(16, owner, null))
                }
            }
            else -> value?.baseFlow() ?: owner.library.items
        }
        // emitAll suspends until the chosen flow completes, so this call lasts as long as that
        // flow.
        collector.emitAll(flow)
    }
}
