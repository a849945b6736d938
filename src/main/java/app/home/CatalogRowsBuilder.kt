/*
 * Builds the home screen's catalog rows from an ordered key list. It drops keys that have no row
 * and applies non-blank title overrides. Date filtering is optional. It then picks up to seven
 * preview items for the poster override, trying pinned rows by one flag, then pinned rows by
 * another flag, then hero-enabled rows. Rows longer than 24 items are trimmed unless the layout is
 * modern. Trimmed copies are cached in the view model, keyed by row key and by the identity of the
 * source row, so an unchanged row is not copied again.
 */
package app.home

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.legacyKey
import app.dates.CatalogFilter

import java.time.LocalDate

internal class CatalogRowsBuilder(
    private val rowKeys: List<String>,
    private val withDateRows: Boolean,
    private val pinnedKeys: List<String>,
    private val viewModel: HomeViewModel,
    private val rowsByKey: Map<String, CatalogRow>,
    private val titleOverrides: Map<String, String>,
    private val layout: HomeLayout
) {

    /**
     * The result is ordered by rowKeys, not by the map. A key listed twice yields the row twice.
     */
    fun build(): CatalogUpdateResult {
                val filtered = rowKeys.mapNotNull { key ->
                    rowsByKey[key]?.let { row ->
                        titleOverrides[key]?.takeIf { it.isNotBlank() }?.let { customTitle ->
                            row.copy(title = customTitle)
                        } ?: row
                    }
                }
                // The current date is read once here and shared by every row in this pass.
                val dateFiltered = if (withDateRows) {
                    val today = LocalDate.now()
                    filtered.map { CatalogFilter.applyDateFilter(it, today) }
                } else {
                    filtered
                }
                val pinnedSet = pinnedKeys.toSet()
                val existingSet = rowKeys.toSet()
                // Pinned rows that are already displayed keep their display order. Pinned keys
                // absent from rowKeys are fetched from the map and appended after them, in
                // pinnedKeys order.
                val pinnedRows = if (pinnedSet.isNotEmpty()) {
                    val existingPinned = dateFiltered.filter { row ->
                        row.legacyKey() in pinnedSet
                    }
                    val missingPinnedKeys = pinnedSet - existingSet
                    val fetchedPinned = missingPinnedKeys.mapNotNull { key ->
                        rowsByKey[key]
                    }.let { newRows ->
                        if (withDateRows) {
                            val today = LocalDate.now()
                            newRows.map { CatalogFilter.applyDateFilter(it, today) }
                        } else {
                            newRows
                        }
                    }
                    existingPinned + fetchedPinned
                } else {
                    emptyList()
                }
                // Ids in the view model's catalog order are placed first within each row by
                // distributeRows.
                val orderIndex = viewModel.catalogOrder
                val posterRowsOverride = distributeRows(pinnedRows, { it.isPosterRowsEnabled() }, orderIndex)
                val wideRows = distributeRows(pinnedRows, { it.isWideRowsEnabled() }, orderIndex)
                // When no listed row survives, hero candidates fall back to rows in the map whose
                // keys are not in rowKeys.
                val heroCatalogPosters = if (dateFiltered.isNotEmpty()) {
                    dateFiltered
                } else {
                    rowsByKey.keys.filter { it !in existingSet }
                        .mapNotNull { key -> rowsByKey[key] }
                        .let { rows ->
                            if (withDateRows) {
                                val today = LocalDate.now()
                                rows.map { CatalogFilter.applyDateFilter(it, today) }
                            } else {
                                rows
                            }
                        }
                }
                val heroPosterRowsOverride = distributeRows(heroCatalogPosters, { it.isHeroRowsEnabled() }, orderIndex)

                // Precedence: the pinned poster-flag items come first, then the pinned wide-flag
                // items, then the hero-flag items, then an empty list. The first non-empty one
                // wins.
                val finalPosterRowsOverride = if (posterRowsOverride.isEmpty()) {
                    when {
                        wideRows.isNotEmpty() -> wideRows
                        heroPosterRowsOverride.isNotEmpty() -> heroPosterRowsOverride
                        else -> emptyList()
                    }
                } else {
                    posterRowsOverride
                }

                return CatalogUpdateResult(
                    displayRows = dateFiltered.map { row ->
                        val alreadyTrimmed = layout == HomeLayout.MODERN
                        // A row that is not trimmed has its cache entry removed. If it grows past
                        // 24 later, a fresh truncated copy is built.
                        if (row.items.size <= 24 || alreadyTrimmed) {
                            val key = row.legacyKey()
                            synchronized(viewModel.cacheLock) { viewModel.truncatedRowCache.remove(key) }
                            row
                        } else {
                            val key = row.legacyKey()
                            val cached = synchronized(viewModel.cacheLock) { viewModel.truncatedRowCache[key] }
                            // The identity check (===) means an equal but newly built row still
                            // misses the cache and is trimmed again.
                            if (cached != null && cached.sourceRow === row) {
                                cached.truncatedRow
                            } else {
                                val truncated = row.copy(
                                    items = row.items.take(24),
                                    isTruncated = true,
                                )
                                // The lock covers each map access separately, not the
                                // read-then-write sequence.
                                synchronized(viewModel.cacheLock) {
                                    viewModel.truncatedRowCache[key] = TruncatedRowCacheEntry(row, truncated)
                                }
                                truncated
                            }
                        }
                    },
                    posterRowsOverride = finalPosterRowsOverride,
                    heroRowsOverride = emptyList(),
                    rawCatalogRows = dateFiltered,
                )
    }

    private companion object {
        /**
         * Spreads seven slots across the rows. The first targetCount % n rows get one extra slot.
         * With three rows, base is 2 and extra is 1, so the limits are 3, 2, 2. With ten rows, the
         * first seven get one slot each and the rest get none. Zero rows is coerced to one to
         * avoid dividing by zero, and the result is then empty. A row with too few unused
         * candidates leaves its slots empty rather than passing them on.
         */
        fun distributeRows(
            rows: List<CatalogRow>,
            predicate: (MetaPreview) -> Boolean,
            orderIndex: List<String>,
        ): List<MetaPreview> {
            val targetCount = 7
            val rowCount = rows.size.coerceAtLeast(1)
            val base = targetCount / rowCount
            val extra = targetCount % rowCount

            val used = linkedSetOf<String>()
            val out = mutableListOf<MetaPreview>()
            rows.forEachIndexed { idx, row ->
                val rowLimit = base + if (idx < extra) 1 else 0
                // Ids are taken from orderIndex before the predicate is applied. Ids whose item
                // fails the predicate are dropped at the map lookup below.
                val pinned = orderIndex.filter { id -> row.items.any { it.id == id } }
                val candidates = row.items
                    .filter(predicate)
                    .associateBy { it.id }
                    .let { map ->
                        buildList {
                            pinned.forEach { id -> map[id]?.let(::add) }
                            // associateBy keeps one item per id. The non-prioritised items follow
                            // their position in the row.
                            addAll(map.values.filter { it.id !in pinned }.sortedBy { row.items.indexOf(it) })
                        }
                    }
                // Every candidate id is marked as used, even those beyond this row's limit.
                out += candidates.filter { used.add(it.id) }.take(rowLimit)
            }
            return out
        }
    }
}
