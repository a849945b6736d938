/*
 * Runs one of eight suspend bodies, chosen by the integer given at construction, against a
 * receiver and an input that each body casts to the types it expects, then emits into the supplied
 * collector. Cases 0 to 3 take a profile id, open that profile's data source and forward it. Case
 * 4 merges addons, collections and saved preferences into the ordered list for catalog editing and
 * emits it once, paired with the mode flag. The remaining cases forward flows for the detail,
 * library and person-detail screens. A receiver or input of the wrong type makes the cast throw
 * ClassCastException.
 */
package com.teltavan.tv.data.local

import app.ui4.CatalogEntry
import app.ui4.CatalogItem
import app.collections.PersonDetailFetcher
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.enabledAddons
import detail.DetailFlowLambda
import app.ui.detail2.DetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.library.LibraryViewModel
import network.CatalogKeys
import tracking.trackingProviderIdFor
import app.trakt.AddonRepository

/**
 * Suspend lambda shared by several flow transformations. [caseIndex] selects the body that runs
 * and [receiver] is the object that body works on.
 */
class FlowSourceLambda(val caseIndex: Int, val receiver: Any) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Called once per upstream value by the operator this lambda is handed to. It reads only the
     * two constructor values, so calls share no state.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (caseIndex) {
            // Anime settings of the given profile
            0 -> {
                val store = receiver as AnimeSettingsStore
                // The input must be a Number; toInt truncates any fraction.
                val profileId = (input as Number).toInt()
                // Cases 0, 1 and 2 differ only in receiver type, store name and the trailing
                // integer given to StoreMappedFlow. The cast throws if the factory returns
                // anything other than a ScopedDataStore.
                val flow = (store.storeFactory.dataStore(profileId, "anime_settings") as ScopedDataStore).data
                collector.emitAll(StoreMappedFlow(flow, store, 0))
            }
            // Plugin settings of the given profile
            1 -> {
                val stores = receiver as ProfileDataStores
                val profileId = (input as Number).toInt()
                val flow = (stores.storeFactory.dataStore(profileId, "plugin_settings") as ScopedDataStore).data
                collector.emitAll(StoreMappedFlow(flow, stores, 3))
            }
            // Search history of the given profile
            2 -> {
                val repository = receiver as SearchHistoryRepository
                val profileId = (input as Number).toInt()
                val flow = (repository.storeFactory.dataStore(profileId, "search_history") as ScopedDataStore).data
                collector.emitAll(StoreMappedFlow(flow, repository, 5))
            }
            // Catalogs of the given profile, mapped on the default dispatcher
            3 -> {
                val store = receiver as WatchProgressStore
                val profileId = (input as Number).toInt()
                // flowOn moves the upstream work, including collecting observeCatalogs, onto
                // Dispatchers.Default, while emitAll still emits in the caller's context.
                val flow = ProfileScopedFlow(store.observeCatalogs(profileId), store, profileId, 0)
                    .flowOn(Dispatchers.Default)
                collector.emitAll(flow)
            }
            // Combines addons, collections, saved order, hidden keys, name overrides and mode into the item list
            4 -> {
                // The input is an array of six values in this fixed position order. A shorter
                // array or a value of another type throws.
                val values = input as Array<Any?>
                val addons = values[0] as List<Addon>
                val collections = values[1] as List<Collection>
                val order = values[2] as List<String>
                // Turned into a set so the hidden check on each item is a set lookup.
                val removed = (values[3] as List<String>).toSet()
                val overrides = values[4] as Map<String, String>
                val catalogsEnabled = values[5] as Boolean

                // Only catalogs from enabled addons become entries.
                val enabled = enabledAddons(addons)

                // Build all catalog entries from addons + collections
                val entries = mutableListOf<CatalogEntry>()

                // Addon catalogs (non-search-only)
                val seenKeys = mutableSetOf<String>()
                for (addon in enabled) {
                    // Drops catalogs with a required extra named "search", matched
                    // case-insensitively. A catalog whose search extra is optional stays.
                    val displayableCatalogs = addon.catalogs.filter { catalog ->
                        !catalog.extra.any { it.name.equals("search", ignoreCase = true) && it.isRequired }
                    }
                    for (cat in displayableCatalogs) {
                        val key = CatalogKeys.catalogKey(addon.id, cat.apiType, cat.id)
                        // When two addons give the same key, the first one in the enabled order
                        // wins and later ones are skipped.
                        if (key !in seenKeys) {
                            seenKeys.add(key)
                            // apiKey is built with the same call as key, so they are equal for
                            // addon entries. navKey uses the base URL and catalog name instead.
                            entries += CatalogEntry(
                                key = key,
                                apiKey = CatalogKeys.catalogKey(addon.id, cat.apiType, cat.id),
                                navKey = CatalogKeys.catalogKeyWithName(addon.baseUrl, cat.apiType, cat.id, cat.name),
                                name = cat.name,
                                group = addon.displayName,
                                apiType = cat.apiType
                            )
                        }
                    }
                }

                // Collection catalogs
                val collectionEntries = collections.map { col ->
                    CatalogEntry(
                        key = "collection_" + col.id,
                        apiKey = "collection_" + col.id,
                        navKey = null,
                        name = col.title,
                        group = "${col.folders.size} folder${if (col.folders.size != 1) "s" else ""}",
                        apiType = "collection"
                    )
                }

                val allEntries = (entries + collectionEntries)
                // associateBy keeps the last entry for a repeated key, but allEntries itself still
                // holds every entry.
                val entryMap = allEntries.associateBy { it.key }
                // Default ordered key list (catalogs first, collections after)
                val defaultKeys = allEntries.map { it.key }

                // Build item list according to mode
                val ordered: MutableList<String> = if (catalogsEnabled) {
                    // Saved-order mode: catalogs keep their relative default order around saved
                    // anchors, and collections can be placed freely.
                    val catalogKeys = entries.map { it.key }
                    val collectionKeys = collectionEntries.map { it.key }
                    val collectionKeySet = collectionKeys.toSet()
                    // Saved keys with no current entry are dropped, and only the first occurrence
                    // of a repeated key counts.
                    val sanitizedOrder = order.filter { it in entryMap }.distinct()
                    // With nothing usable saved, the order is catalogs first, then collections
                    // with duplicates removed.
                    if (sanitizedOrder.isEmpty()) {
                        (catalogKeys + collectionKeySet.toList()).toMutableList()
                    } else {
                        // Merge the saved order with the full key set, so catalogs missing from it
                        // are placed at their default position relative to the ordered neighbours.
                        val ordered = mutableListOf<String>()
                        for (key in sanitizedOrder) {
                            if (key in collectionKeySet) {
                                ordered.add(key)
                            } else {
                                // A saved catalog also pulls in every catalog that comes before it
                                // by default. Example: catalogs [A,B,C,D] and saved [C, col_x, A]
                                // give [A,B,C,col_x] here. A is already placed, and D is added by
                                // the backfill below.
                                val idx = catalogKeys.indexOf(key)
                                if (idx >= 0) {
                                    // Insert any default catalog keys that come before this one
                                    for (ni in 0..idx) {
                                        val candidate = catalogKeys[ni]
                                        if (candidate !in ordered) ordered.add(candidate)
                                    }
                                }
                            }
                        }
                        // Backfill any catalog keys that are still missing at the end
                        for (catKey in catalogKeys) {
                            // Catalogs the saved order never reached go at the end, in default
                            // order.
                            if (catKey !in ordered) ordered.add(catKey)
                        }
                        // Append any new collection keys not yet placed
                        for (colKey in collectionKeys) {
                            // Collections added since the order was saved come after everything
                            // else.
                            if (colKey !in ordered) ordered.add(colKey)
                        }

                        // A collection sitting between two catalogs of the same group is moved
                        // behind that group's run, so it doesn't split one addon's catalogs.
                        val sortedOrder = ordered.toMutableList()
                        // The passes repeat until one makes no move, because moving one collection
                        // can put another between two catalogs of one group.
                        var changed = true
                        while (changed) {
                            changed = false
                            var j = 0
                            while (j < sortedOrder.size) {
                                val key = sortedOrder[j]
                                // Keys are told apart only by the "collection_" prefix given to
                                // collection keys above.
                                if (!key.startsWith("collection_")) { j++; continue }
                                // Group of the nearest catalog before this collection
                                var groupBefore: String? = null
                                var k = j - 1
                                while (k >= 0) {
                                    val candidate = sortedOrder[k]
                                    if (candidate.startsWith("collection_")) { k--; continue }
                                    groupBefore = entryMap[candidate]?.group
                                    break
                                }
                                // Group of the nearest catalog after this collection
                                var groupAfter: String? = null
                                k = j + 1
                                val size = sortedOrder.size
                                while (k < size) {
                                    val candidate = sortedOrder[k]
                                    if (candidate.startsWith("collection_")) { k++; continue }
                                    groupAfter = entryMap[candidate]?.group
                                    break
                                }
                                // Example: [A1, col, A2, A3, B1], where the A entries share a
                                // group. col is removed, the scan passes A2 and A3, stops at B1,
                                // and gives [A1, A2, A3, col, B1].
                                if (groupBefore != null && groupAfter != null && groupBefore == groupAfter) {
                                    sortedOrder.removeAt(j)
                                    var insertPos = j
                                    while (insertPos < sortedOrder.size &&
                                        !sortedOrder[insertPos].startsWith("collection_")
                                    ) {
                                        // The scan also stops at the next collection, so a moved
                                        // collection never jumps past another.
                                        if (entryMap[sortedOrder[insertPos]]?.group != groupBefore) break
                                        insertPos++
                                    }
                                    sortedOrder.add(insertPos, key)
                                    // Putting the key back where it was does not count as a
                                    // change, so a collection that cannot move does not keep the
                                    // loop running.
                                    if (insertPos != j) changed = true
                                }
                                j++
                            }
                        }
                        sortedOrder.toMutableList()
                    }
                } else {
                    // Free mode: valid saved keys come first in saved order, then every other
                    // entry in default order.
                    val orderedSeed = order.asSequence()
                        .filter { entryMap.containsKey(it) }
                        .distinct()
                        .toList()
                    val orderedSet = orderedSeed.toSet()
                    defaultKeys.filterNot { it in orderedSet }.let { missing ->
                        (orderedSeed + missing).toMutableList()
                    }
                }

                // Convert to CatalogItems with flags
                val items = ordered.mapIndexedNotNull { index, key ->
                    val entry = entryMap[key] ?: return@mapIndexedNotNull null
                    // A blank override is ignored and the entry's own name is shown.
                    val overrideName = overrides[key]?.takeIf { it.isNotBlank() }
                    val displayName = overrideName ?: entry.name
                    val isCollectionItem = key.startsWith("collection_")
                    // Index is the position in the final order. In catalog mode only collections
                    // get move arrows. In both modes the first item cannot move left and the last
                    // cannot move right.
                    val showLeft = if (catalogsEnabled) {
                        if (isCollectionItem) index > 0 else false
                    } else index > 0
                    val showRight = if (catalogsEnabled) {
                        if (isCollectionItem) index < ordered.lastIndex else false
                    } else index < ordered.lastIndex
                    // An item counts as hidden when either its apiKey or its navKey is in the
                    // removed set. Collections have no navKey, so only their apiKey is checked.
                    CatalogItem(
                        key = entry.key,
                        apiKey = entry.apiKey,
                        group = entry.group,
                        kind = entry.apiType,
                        name = displayName,
                        isHidden = entry.apiKey in removed || entry.navKey?.let { it in removed } == true,
                        canMoveLeft = showLeft,
                        canMoveRight = showRight
                    )
                }

                // Emits one value per invocation: the list paired with the mode flag it was built
                // for.
                collector.emit(items to catalogsEnabled)
            }
            // Detail screen: latest transformation of the state for the given id
            5 -> {
                val vm = receiver as DetailViewModel
                val tmdbId = input as String
                // distinctUntilChanged drops consecutive equal values. transformLatest cancels the
                // running DetailFlowLambda body whenever a new value arrives.
                val flow = CombineFlow3(vm.state, tmdbId, 3)
                    .distinctUntilChanged()
                    .transformLatest(DetailFlowLambda(0, vm, tmdbId))
                collector.emitAll(flow)
            }
            // Library: entries of the tracking provider behind the source mode, or true when there is none
            6 -> {
                val vm = receiver as LibraryViewModel
                val sourceMode = input as LibrarySourceMode
                // The flow falls back to a single true whenever the mode has no provider id, the
                // registry has no writer for it, or the writer's observeEntries returns null.
                val flow = trackingProviderIdFor(sourceMode)?.let { providerId ->
                    val writer = vm.trackingProviderRegistry.forProvider(providerId)
                    if (writer != null) {
                        writer.observeEntries() ?: flowOf(true)
                    } else flowOf(true)
                } ?: flowOf(true)
                collector.emitAll(flow)
            }
            // Builds a flow from the triple's list and maps, running on the repository's dispatcher
            else -> {
                // Any caseIndex other than 0 to 6 lands here, negative values included.
                val vm = receiver as AddonRepository
                val (list, firstMap, secondMap) = input as Triple<List<*>, Map<*, *>, Map<*, *>>
                // The maps go to PersonDetailFetcher in the order second, then first, around the
                // repository argument.
                val flow = flow(PersonDetailFetcher(list, secondMap, vm, firstMap))
                    .flowOn(vm.dispatcher)
                collector.emitAll(flow)
            }
        }
    }
}
