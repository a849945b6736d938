package app.settings

/** A catalog entry with its display name and the name of the addon that provides it. */
internal data class CatalogInfo(
    /** Catalog key. */
    val key: String,
    /** Catalog display name. */
    val name: String,
    /** Name of the providing addon. */
    val addonName: String,
)
