package app.ixrivo

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Minimal movie/show header. */
@Serializable
data class IxrivoMedia(
    val title: String? = null,
    val poster: String? = null,
    val year: Int? = null,
    val runtime: Int? = null,
    val ids: Map<String, JsonElement> = emptyMap(),
)
