/*
 * A serializable badge filter record in which every field defaults to empty text, except
 * isEnabled, which defaults to true.
 */
package app.search

import kotlinx.serialization.Serializable

@Serializable
data class StreamBadgeFilter(
    val id: String = "",
    val groupId: String = "",
    val name: String = "",
    val pattern: String = "",
    val imageURL: String = "",
    val isEnabled: Boolean = true,
    val tagColor: String = "",
    val tagStyle: String = "",
    val textColor: String = "",
    val borderColor: String = ""
) {
    /**
     * Spells out all ten properties by name in declaration order, so the printed filter shows its
     * full pattern and styling.
     */
    override fun toString(): String =
        "StreamBadgeFilter(" +
            "id=$id, " +
            "groupId=$groupId, " +
            "name=$name, " +
            "pattern=$pattern, " +
            "imageURL=$imageURL, " +
            "isEnabled=$isEnabled, " +
            "tagColor=$tagColor, " +
            "tagStyle=$tagStyle, " +
            "textColor=$textColor, " +
            "borderColor=$borderColor" +
            ")"
}
