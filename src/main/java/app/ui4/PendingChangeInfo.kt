package app.ui4

/**
 * A change to the add-ons and home catalogs proposed from the config page, staged on the add-on
 * screen until the user applies or drops it. Fields follow the order AddonSyncHandler builds it in.
 */
data class PendingChangeInfo(
    val id: String,
    val proposedUrls: List<String>,
    val proposedCatalogOrderKeys: List<String>,
    val proposedDisabledCatalogKeys: List<String>,
    val addedUrls: List<String>,
    val removedUrls: List<String>,
    val catalogOrderChanged: Boolean,
    val disabledCatalogLabels: List<String>,
    val enabledCatalogLabels: List<String>,
    val renamedCatalogs: Map<String, String>,
    val removedAddonNames: Map<String, String>,
    val hasCollectionsBackup: Boolean,
    val collectionsJson: String?,
    val collectionsCount: Int,
    val proposedDisabledCollectionKeys: List<String>,
    val proposedFollowAddonsOrder: Boolean?,
    val isApplying: Boolean,
)
