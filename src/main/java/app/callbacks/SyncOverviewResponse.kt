package app.callbacks

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * SyncOverviewResponse - Server response structure
 *
 * Holds one map per synced data category. A category that is missing from
 * the response is an empty map.
 */
@Serializable
data class SyncOverviewResponse(

    val addons: Map<String, JsonElement> = emptyMap(),

    val plugins: Map<String, JsonElement> = emptyMap(),

    val libraryItems: Map<String, JsonElement> = emptyMap(),

    val watchProgress: Map<String, JsonElement> = emptyMap(),

    val watchedItems: Map<String, JsonElement> = emptyMap(),

    val profiles: Map<String, JsonElement> = emptyMap(),
)
