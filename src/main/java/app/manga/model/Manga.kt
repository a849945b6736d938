package app.manga.model

import kotlinx.serialization.Serializable

/** One title of the manga source, as its list, search and detail answers carry it. */
@Serializable
data class Manga(
    val id: String,
    val title: String,
    val coverUrl: String? = null,
    val description: String? = null,
    val author: String? = null,
    val status: String? = null,
    val genres: List<String> = emptyList(),
)
