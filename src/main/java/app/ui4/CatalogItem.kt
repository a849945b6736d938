package app.ui4

import app.trakt.AddonRepository
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * One row of the catalog-order screen: an add-on catalog ("addonId_type_catalogId") or a
 * collection ("collection_id"). group is the add-on id, so moveCollectionItem can step past a
 * whole add-on's rows.
 */
data class CatalogItem(
    val key: String,
    val name: String,
    val addonName: String,
    val type: String,
    val group: String,
    val isDisabledOnHome: Boolean,
) {
    val disableKey: String get() = key
}

/**
 * The rows in saved order: saved keys that still exist first, then the rest (add-on catalogs
 * before collections), as the home screen orders them.
 */
fun AddonRepository.catalogOrderItems(
    collectionsDataStore: CollectionsDataStore,
    layoutPreferenceDataStore: LayoutPreferenceDataStore,
): Flow<List<CatalogItem>> = combine(
    installedAddons,
    collectionsDataStore.collections,
    layoutPreferenceDataStore.catalogOrder,
    layoutPreferenceDataStore.disabledCatalogKeys,
) { addons, collections, order, disabled ->
    val available = LinkedHashMap<String, CatalogItem>()
    for (addon in addons.filter { it.enabled }) {
        for (catalog in addon.catalogs) {
            val key = "${addon.id}_${catalog.apiType}_${catalog.id}"
            if (key !in available) {
                available[key] = CatalogItem(key, catalog.name, addon.displayName, catalog.apiType, addon.id, key in disabled)
            }
        }
    }
    for (collection in collections) {
        val key = "collection_${collection.id}"
        available[key] = CatalogItem(key, collection.title, "", "collection", "collection", key in disabled)
    }
    val saved = order.distinct().mapNotNull { available[it] }
    saved + available.values.filter { it !in saved }
}
