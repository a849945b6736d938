package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** One catalog row on a screen, with the items loaded so far. */
@Serializable
data class CatalogRow(
    val addonId: String,
    val addonName: String,
    val addonBaseUrl: String,
    val catalogId: String,
    val title: String,
    val type: ContentType = ContentType.fromString(""),
    val apiType: String = type.toApiString(),
    val items: List<MetaPreview> = emptyList(),
    val isPlaceholder: Boolean = false,
    val isLoading: Boolean = false,
    val skip: Int = 0,
    val hasMore: Boolean = false,
    val skipStep: Int = 100,
    val extra: Map<String, String> = emptyMap(),
    val supportsSkip: Boolean = false,
) {
    val catalogName: String get() = title

    /** Extra arguments sent with each page request. */
    val extraArgs: Map<String, String> get() = extra
}

/** Key of a row that survives reloads and add-on renames. */
fun catalogRowStableKey(addonId: String, addonBaseUrl: String, apiType: String, catalogId: String): String =
    "${addonId}_${addonBaseUrl}_${apiType}_$catalogId"

fun CatalogRow.stableKey(): String = catalogRowStableKey(addonId, addonBaseUrl, apiType, catalogId)

/** Key under which older versions stored pinned and hidden rows. */
fun CatalogRow.legacyKey(): String = "${addonBaseUrl}_${apiType}_$catalogId"

/** Keys of the row's items, made unique where an id repeats. */
fun CatalogRow.stableItemKeys(): List<String> {
    val seen = HashMap<String, Int>()
    return items.map { item ->
        val n = seen.merge(item.id, 1, Int::plus)!!
        if (n == 1) item.id else "${item.id}#$n"
    }
}

/** True for the stand-in artwork address of cards shown while a row loads. */
fun isPlaceholder(url: String?): Boolean = url != null && url.startsWith("placeholder://")

/** Skip value of the next page of a row. */
fun nextCatalogSkip(row: CatalogRow): Int = row.skip + row.skipStep

/**
 * Appends a fetched page to a row: items already present (by id) are dropped, and the paging
 * state is taken from the page.
 */
@JvmOverloads
fun mergeCatalogPage(existing: CatalogRow, page: CatalogRow, pageItems: List<MetaPreview> = page.items): CatalogRow {
    val known = existing.items.mapTo(HashSet()) { it.id }
    return existing.copy(
        items = existing.items + pageItems.filter { known.add(it.id) },
        skip = page.skip,
        hasMore = page.hasMore,
        isPlaceholder = false,
    )
}
