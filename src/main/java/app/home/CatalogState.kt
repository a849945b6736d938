/*
 * Extension functions on HomeViewModel that keep the home screen's catalog rows, the index from
 * item id to row key and the ordered list of home row keys. putRow stores a row and updates
 * itemIndex in the same lock, so findPreview and getRow see rows and index together.
 * rebuildHomeRows turns the addons, the hidden catalogKeys, the collections and the saved
 * catalogOrder into homeRows. clearCaches empties the shared maps, and catalogSignature gives a
 * string to compare against an earlier one.
 */
package app.home

import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.Job

/**
 * Each catalog becomes one "|"-joined entry of addon and catalog fields. The entries are sorted so
 * the order of addons and catalogs does not change the result, then joined by ",". After "::"
 * comes the sorted catalogKeys, so hiding a catalog also changes the signature.
 */
fun HomeViewModel.catalogSignature(addons: List<Addon>): String {
    val sig = addons.flatMap { addon ->
        addon.catalogs.map { catalog ->
            listOf(
                addon.id,
                addon.baseUrl,
                addon.version,
                addon.configVersion?.toString().orEmpty(),
                addon.manifestLanguage.orEmpty(),
                addon.rawTypes.joinToString("|"),
                addon.resources.joinToString("|") { "${it.name}:${it.types.joinToString("+")}" },
                addon.idPrefixes.joinToString("|"),
                catalog.apiType,
                catalog.id,
                catalog.name,
                catalog.showInHome.toString(),
                catalog.hasExplicitShowInHome.toString(),
                catalog.pageSize?.toString().orEmpty(),
                catalog.extraSupported.joinToString("|"),
                catalog.extraRequired.joinToString("|"),
                catalog.extra.joinToString(";") { "${it.name}:${it.isRequired}:${it.isEscaped}:${it.options.orEmpty().joinToString("+")}" }
            ).joinToString("|")
        }
    }.sorted().joinToString(",")
    val customSig = catalogKeys.sorted().joinToString(",")
    return "$sig::$customSig"
}

/**
 * The jobs are copied and cleared while holding the jobs monitor, and cancel runs after that
 * monitor is released.
 */
fun HomeViewModel.cancelJobs() {
    val toCancel: List<Job>
    synchronized(jobs) {
        toCancel = jobs.toList()
        jobs.clear()
    }
    toCancel.forEach { it.cancel() }
}

/**
 * For example, addon "a", type "movie" and id "top" give "a_movie_top".
 */
fun HomeViewModel.catalogKey(addonId: String, type: String, catalogId: String): String =
    "${addonId}_${type}_$catalogId"

fun HomeViewModel.clearCaches() {
    synchronized(lock) {
        catalogRows.clear()
        itemIndex.clear()
        catalogMap.clear()
        loadingCatalogKeys.clear()
        pendingKeys.clear()
    }
    // episodeState is cleared outside the lock.
    episodeState.clear()
}

fun HomeViewModel.extractYear(text: String?): String? {
    if (text.isNullOrBlank()) return null
    // The match must be a whole word. "Out 2014-05" gives "2014", but "12019" gives null because
    // no word boundary comes before "2019".
    return Regex("\\b(19|20)\\d{2}\\b").find(text)?.value
}

fun HomeViewModel.findPreview(itemId: String): MetaPreview? {
    synchronized(lock) {
        // The key set is copied before the rows are read. The first row in iteration order that
        // holds the id wins, and the result is null when no indexed row holds it.
        val keys = itemIndex[itemId]?.toList() ?: emptyList()
        for (k in keys) {
            val row = catalogRows[k]
            val item = row?.items?.firstOrNull { it.id == itemId }
            if (item != null) return item
        }
        return null
    }
}

fun HomeViewModel.hasHomeRows(): Boolean = synchronized(lock) { homeRows.isNotEmpty() }
fun HomeViewModel.hasRows(): Boolean = synchronized(lock) { catalogRows.isNotEmpty() }
fun HomeViewModel.isHomeEmpty(): Boolean = synchronized(lock) { homeRows.isEmpty() }

fun HomeViewModel.isCatalogHidden(
    addonBaseUrl: String,
    addonId: String,
    type: String,
    catalogId: String,
    catalogName: String
): Boolean {
    // A catalog counts as hidden if catalogKeys holds either the base-URL key with the name
    // appended or the addon-id key from catalogKey.
    val baseKey = "${addonBaseUrl}_${type}_${catalogId}"
    val withName = "${baseKey}_$catalogName"
    if (catalogKeys.contains(withName)) return true
    val currentKey = catalogKey(addonId, type, catalogId)
    return catalogKeys.contains(currentKey)
}

fun CatalogDescriptor.hasRequiredSearch(): Boolean =
    extra.any { it.name.equals("search", ignoreCase = true) && it.isRequired }

fun HomeViewModel.getRow(key: String): CatalogRow? = synchronized(lock) { catalogRows[key] }

/**
 * Catalogs that require search are left out, as are those explicitly not shown in home and hidden
 * ones; the remaining catalogs keep addon order.
 */
fun HomeViewModel.rebuildHomeRows(addons: List<Addon>) {
    val availableRows = buildList {
        addons.forEach { addon ->
            addon.catalogs
                .filter { !it.hasRequiredSearch() }
                .filter { !(it.hasExplicitShowInHome && !it.showInHome) }
                .filterNot { isCatalogHidden(addon.baseUrl, addon.id, it.apiType, it.id, it.name) }
                .forEach { catalog ->
                    val key = catalogKey(addon.id, catalog.apiType, catalog.id)
                    // A duplicate key keeps only its first position.
                    if (!contains(key)) add(key)
                }
        }
    }

    val availableCollectionRows = collections.map { "collection_${it.id}" }
    val availableRowSet = (availableRows + availableCollectionRows).toSet()

    if (useCustomOrder) {
        val validOrder = catalogOrder
            .asSequence()
            .filter { it in availableRowSet }
            .distinct()
            .toList()

        // When no saved entry matches an available row, the natural order is used: catalogs first,
        // then collections.
        if (validOrder.isEmpty()) {
            synchronized(lock) {
                homeRows.clear()
                homeRows.addAll(availableRows + availableCollectionRows)
            }
            return
        }

        val collectionRowSet = availableCollectionRows.toSet()
        val placed = mutableListOf<String>()

        var ci = 0
        // A pinned catalog also places every earlier unplaced catalog in natural order. For
        // example, with rows [A,B,C,D] and order [C,col_1,A], C places A,B,C, then col_1 is added,
        // and A adds nothing because ci has passed it. The trailing loop adds D, giving
        // [A,B,C,col_1,D].
        for (pinned in validOrder) {
            if (pinned in collectionRowSet) {
                placed.add(pinned)
                continue
            }

            val idx = availableRows.indexOf(pinned)
            if (idx >= 0) {
                while (ci <= idx) {
                    val row = availableRows[ci]
                    if (row !in placed) placed.add(row)
                    ci++
                }
            }
        }

        while (ci < availableRows.size) {
            val row = availableRows[ci]
            if (row !in placed) placed.add(row)
            ci++
        }

        for (row in availableCollectionRows) {
            if (row !in placed) placed.add(row)
        }

        // This map links each row key to its addon id. Collection keys are absent from it, so a
        // lookup on them gives null.
        val listingKeys = mutableMapOf<String, String>()
        addons.forEach { addon ->
            addon.catalogs.forEach { catalog ->
                listingKeys["${addon.id}_${catalog.apiType}_${catalog.id}"] = addon.id
            }
        }

        // A collection row that sits between rows of the same addon is moved past that addon's rows.
        val ordered = placed.toMutableList()
        // For example, [a1,col,a2,b1], where a1 and a2 come from one addon, becomes
        // [a1,a2,col,b1]. The loop repeats until a pass makes no move.
        var didSwap = true
        while (didSwap) {
            didSwap = false
            var idx = 0
            while (idx < ordered.size) {
                val key = ordered[idx]
                if (!key.startsWith("collection_")) {
                    idx++
                    continue
                }

                // The nearest catalog rows on each side are found by skipping other collections.
                // If either side has none, the collection is not moved.
                var prevAddon: String? = null
                for (j in idx - 1 downTo 0) {
                    if (!ordered[j].startsWith("collection_")) {
                        prevAddon = listingKeys[ordered[j]]
                        break
                    }
                }

                var nextAddon: String? = null
                for (j in idx + 1 until ordered.size) {
                    if (!ordered[j].startsWith("collection_")) {
                        nextAddon = listingKeys[ordered[j]]
                        break
                    }
                }

                if (prevAddon != null && nextAddon != null && prevAddon == nextAddon) {
                    ordered.removeAt(idx)
                    var insertAt = idx
                    while (insertAt < ordered.size &&
                        !ordered[insertAt].startsWith("collection_") &&
                        listingKeys[ordered[insertAt]] == prevAddon
                    ) {
                        insertAt++
                    }
                    ordered.add(insertAt, key)
                    if (insertAt != idx) didSwap = true
                }
                idx++
            }
        }

        synchronized(lock) {
            homeRows.clear()
            homeRows.addAll(ordered)
        }
        return
    }

    // Without custom order, the matching saved entries come first and every other row follows in
    // natural order.
    val validOrder = catalogOrder
        .asSequence()
        .filter { it in availableRowSet }
        .distinct()
        .toList()
    val orderSet = validOrder.toSet()
    val remaining = availableRows.filter { it !in orderSet } + availableCollectionRows.filter { it !in orderSet }

    synchronized(lock) {
        homeRows.clear()
        homeRows.addAll(validOrder + remaining)
    }
}

/**
 * Callers must hold the lock, as putRow does. An item's set is removed once it is empty, so
 * findPreview finds no entry for that item.
 */
fun HomeViewModel.updateItemIndex(key: String, oldRow: CatalogRow?, newRow: CatalogRow?) {
    val idx = itemIndex
    oldRow?.items?.forEach { item ->
        idx[item.id]?.let { set ->
            set.remove(key)
            if (set.isEmpty()) idx.remove(item.id)
        }
    }
    newRow?.items?.forEach { item ->
        val set = idx.getOrPut(item.id) { mutableSetOf() }
        set.add(key)
    }
}

fun HomeViewModel.putRow(key: String, row: CatalogRow) {
    synchronized(lock) {
        // put returns the replaced row, so items that are no longer in the row are removed from
        // the index.
        val old = catalogRows.put(key, row)
        updateItemIndex(key, old, row)
    }
}
