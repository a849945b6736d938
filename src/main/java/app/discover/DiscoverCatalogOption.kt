package app.discover

/**
 * A discover catalog of an enabled add-on; [key] is "addonId_type_catalogId". [extraSupported] tells
 * whether the catalog pages by skip, [pageSize] by how many items.
 */
data class DiscoverCatalogOption(
    val key: String,
    val addonId: String,
    val addonName: String,
    val baseUrl: String,
    val catalogId: String,
    val catalogName: String,
    val type: String,
    val genres: List<String>,
    val extraSupported: Boolean,
    val pageSize: Int,
)
