package app.catalog

/**
 * Name of a catalog together with the name of the addon that provides it.
 */
data class AddonCatalogInfo(
    val catalogName: String,
    val addonName:   String,
)
