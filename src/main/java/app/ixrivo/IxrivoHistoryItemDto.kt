/*
 * Holds one history item as kotlinx.serialization reads it, where every field may be missing and
 * then falls back to null, an empty list or false.
 */
package app.ixrivo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class IxrivoHistoryItemDto(
    val title: String? = null,
    val year: Int? = null,
    val ids: JsonObject? = null,
    val watchedAt: String? = null,
    val status: String? = null,
    val episodes: List<JsonElement> = emptyList(),
    val seasons: List<JsonElement> = emptyList(),
    val useTvdbAnimeSeasons: Boolean = false,
)
