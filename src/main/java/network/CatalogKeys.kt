package network

/** Keys under which a catalog's place and on/off switch are saved in the layout settings. */
object CatalogKeys {
    /** The key home rows use: add-on id, type and catalog id. */
    fun catalogKey(addonId: String, type: String, catalogId: String): String = "${addonId}_${type}_$catalogId"

    /**
     * The older key, by add-on URL, that settings saved before may still hold (as CatalogRow.legacyKey);
     * the catalog's name is not part of it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun legacyCatalogKey(baseUrl: String, type: String, catalogId: String, name: String): String? =
        "${baseUrl}_${type}_$catalogId"
}
