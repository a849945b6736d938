package app.sync2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile's home catalogue settings as they go up to the account and come down: whether unreleased titles are
 * hidden, then the rows in their order. The first commit holds only the plugin's serializer of it, in compiled form
 * (SyncHomeCatalogPayloadSerializer: its serial name, fields and defaults are these).
 */
@Serializable
@SerialName("com.teltavan.tv.core.sync.SyncHomeCatalogPayload")
data class SyncHomeCatalogPayload(
    @SerialName("hide_unreleased_content") val hideUnreleasedContent: Boolean = false,
    val items: List<HomeCatalogItem> = emptyList(),
)

/**
 * One row of the payload. Its fields stand in no first-commit file: the catalogue or collection the row names, as
 * HomeCatalogSettingsSyncService resolves it, and whether home shows it.
 */
@Serializable
data class HomeCatalogItem(
    val key: String,
    @SerialName("addon_id") val addonId: String = "",
    @SerialName("addon_base_url") val addonBaseUrl: String = "",
    val type: String = "",
    @SerialName("catalog_id") val catalogId: String = "",
    @SerialName("catalog_name") val catalogName: String = "",
    @SerialName("is_collection") val isCollection: Boolean = false,
    @SerialName("collection_id") val collectionId: String = "",
    val enabled: Boolean = true,
)
