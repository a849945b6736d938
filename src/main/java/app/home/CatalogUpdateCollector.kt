/*
 * Folds the load events for one add-on catalog into HomeViewModel's row cache and its pending-load
 * bookkeeping. A loaded row either replaces the cached row or, when skip is supported, is merged
 * by item key. The merge puts new leading items in front without disturbing a row the user is
 * viewing. Success and failure both remove the catalog's key from pendingCatalogKeys under
 * pendingLock and lower pendingCatalogCount at most once through the changed flag. Each then
 * decides whether to publish rows.
 */
package app.home

import android.util.Log
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.stableKey
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import io.ktor.network.sockets.b_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlin.ranges.coerceAtLeast

/**
 * generation is captured by the caller and checked against viewModel.generation on every event;
 * changed is a caller-held flag that lets this collector lower the pending count only once across
 * all its terminal events.
 */
class CatalogUpdateCollector(
    private val generation: Long,
    private val viewModel: HomeViewModel,
    private val addon: Addon,
    private val catalogDescriptor: CatalogDescriptor,
    private val supportsSkipFlag: Boolean,
    private val forceRefresh: Boolean,
    private val changed: Ref.BooleanRef,
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        // Results from an outdated load are ignored.
        if (generation != viewModel.generation) return
        when (value) {
            is StreamsLoaded -> {
                // The same key is used to read and write the cached row and to clear the pending
                // entry, so the success and error branches build it identically.
                val key =
                    viewModel.catalogKey(
                        addon.id,
                        catalogDescriptor.apiType,
                        catalogDescriptor.id,
                    )
                    // Without skip support, or when the cached row is missing or empty, the fresh
                    // row is stored unchanged.
                    if (supportsSkipFlag) {
                        val target = viewModel
                        val fresh = value.data as CatalogRow
                        val force = forceRefresh
                        val cachedRow = target.getRow(key)
                        // A non-empty cached row with an empty fresh row leaves the cache
                        // untouched.
                        if (cachedRow != null && cachedRow.items.isNotEmpty()) {
                            if (fresh.items.isNotEmpty()) {
                                val existingRow = cachedRow
                                val current = target
                                val safeRow = fresh
                                val isBackgroundRefresh = force
                                val keyFn = b_2(26)
                                // Both key lists come from the same keyFn, so items are compared
                                // by key rather than by equality of the item objects.
                                val existingKeys = existingRow.items.map(keyFn)
                                val incomingKeys = fresh.items.map(keyFn)
                                // Nothing to do when the cached row already starts with the incoming items.
                                if (incomingKeys != existingKeys.take(incomingKeys.size)) {
                                    val existingKeySet = existingKeys.toHashSet()
                                    // Collects incoming items up to the first one whose key is
                                    // already cached; incoming [x,y,a,b] against cached [a,b,c]
                                    // gives [x,y].
                                    val newItems =
                                        buildList {
                                            for (item in fresh.items) {
                                                if (keyFn(item) in existingKeySet) break
                                                add(item)
                                            }
                                        }
                                    // In that example the remaining keys [a,b] match the first two
                                    // cached keys, so the change is only prepended; incoming
                                    // [x,a,z] is not, because z differs from the cached b.
                                    val remainingIncomingKeys = incomingKeys.drop(newItems.size)
                                    // True when the incoming row is only new items in front of the cached ones.
                                    val onlyPrepended =
                                        newItems.isNotEmpty() &&
                                            remainingIncomingKeys.isNotEmpty() &&
                                            remainingIncomingKeys.size <= existingKeys.size &&
                                            remainingIncomingKeys.indices.all { index ->
                                                remainingIncomingKeys[index] == existingKeys[index]
                                            }
                                    // The row counts as in view when the view model's active row
                                    // key equals stableKey of the fresh row.
                                    val isInView = current.activeRowKey == stableKey(safeRow)
                                    when {
                                        onlyPrepended -> {
                                            // A prepend is applied only during a background
                                            // refresh or when the row is off screen, so a visible
                                            // row does not shift under the user.
                                            if (isBackgroundRefresh || !isInView) {
                                                // The next page offset moves forward by the
                                                // prepended count so paging resumes after items
                                                // already held; nextSkip 100 with 2 new items
                                                // becomes 102, and a zero or unsupported skip is
                                                // kept.
                                                val nextSkipVal =
                                                    if (existingRow.supportsSkip && existingRow.nextSkip > 0) {
                                                        newItems.size + existingRow.nextSkip
                                                    } else {
                                                        existingRow.nextSkip
                                                    }
                                                current.putRow(
                                                    key,
                                                    existingRow.copy(items = newItems + existingRow.items, nextSkip = nextSkipVal),
                                                )
                                                Log.d(
                                                    "HomeViewModel",
                                                    "Home catalog refresh: +${newItems.size} item(s) catalogId=${safeRow.catalogId}",
                                                )
                                            }
                                        }
                                        // Other changes to the row in view during a foreground
                                        // load are dropped; everything else replaces the cached
                                        // row wholesale.
                                        isInView && !isBackgroundRefresh -> {}
                                        else -> viewModel.putRow(key, value.data as CatalogRow)
                                    }
                                }
                            }
                        } else {
                            viewModel.putRow(key, value.data as CatalogRow)
                        }
                    } else {
                        viewModel.putRow(key, value.data as CatalogRow)
                    }
                // Removes every copy of the key, and the lock guards the list against concurrent
                // collectors.
                synchronized(viewModel.pendingLock) {
                    viewModel.pendingCatalogKeys.removeAll { it == key }
                }
                // coerceAtLeast keeps the count from going below zero if it is already 0.
                if (!(changed.element)) {
                    val vm = viewModel
                    vm.pendingCatalogCount = (vm.pendingCatalogCount - 1).coerceAtLeast(0)
                    changed.element = true
                }
                val addonId = addon.id
                val apiType = catalogDescriptor.apiType
                val catalogId = catalogDescriptor.id
                // The logged count is the fresh row's size even when the cache was merged or kept.
                val itemCount = (value.data as CatalogRow).items.size
                val pending = viewModel.pendingCatalogCount
                Log.d("HomeViewModel", "Home catalog loaded addonId=$addonId type=$apiType catalogId=$catalogId items=$itemCount pending=$pending")
                val vm = viewModel
                // Once nothing is pending, loading ends and rows are always published; otherwise
                // they are published right away only when deferPublishing is off.
                if (vm.pendingCatalogCount == 0) {
                    vm.isLoadingCatalogs = false
                }
                val currentPending = vm.pendingCatalogCount
                if (currentPending == 0) {
                    vm.publishRows()
                } else if (!vm.deferPublishing) {
                    vm.publishRows()
                }
            }

            is ErrorInfo -> {
                val key =
                    viewModel.catalogKey(
                        addon.id,
                        catalogDescriptor.apiType,
                        catalogDescriptor.id,
                    )
                // A failure does the same pending bookkeeping as a success but stores nothing, so
                // any cached row for this key stays.
                synchronized(viewModel.pendingLock) {
                    viewModel.pendingCatalogKeys.removeAll { it == key }
                }
                if (!(changed.element)) {
                    val vm = viewModel
                    vm.pendingCatalogCount = (vm.pendingCatalogCount - 1).coerceAtLeast(0)
                    changed.element = true
                }
                val addonId = addon.id
                val apiType = catalogDescriptor.apiType
                val catalogId = catalogDescriptor.id
                val code = value.code
                val msg = value.message
                Log.w("HomeViewModel", "Home catalog failed addonId=$addonId type=$apiType catalogId=$catalogId code=$code message=$msg")
                val vm = viewModel
                if (vm.pendingCatalogCount == 0) {
                    vm.isLoadingCatalogs = false
                }
                val currentPending2 = vm.pendingCatalogCount
                // Same rule as for a success: publish when nothing is pending or publishing is not
                // deferred.
                if (currentPending2 == 0 || !vm.deferPublishing) {
                    vm.publishRows()
                }
            }

            // Loading events change no state.
            Loading -> {}
        }
    }
}
