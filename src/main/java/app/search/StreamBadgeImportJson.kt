package app.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A badge import as downloaded; every field may be missing, StreamBadgeImporter sorts that out. */
@Serializable
data class StreamBadgeImportJson(
    val filters: List<Filter> = emptyList(),
    val groups: List<Group> = emptyList(),
) {
    @Serializable
    data class Filter(
        val id: String? = null,
        val groupId: String? = null,
        val name: String? = null,
        val pattern: String? = null,
        @SerialName("imageURL") val imageUrl: String? = null,
        val isEnabled: Boolean? = null,
        val tagColor: String? = null,
        val tagStyle: String? = null,
        val textColor: String? = null,
        val borderColor: String? = null,
    )

    @Serializable
    data class Group(
        val badge: String? = null,
        val pattern: String? = null,
        val replacement: String? = null,
        val isEnabled: Boolean? = null,
    )
}
