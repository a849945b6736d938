package app.manga.model

import kotlinx.serialization.Serializable

/**
 * One chapter of a title. position is the chapter number ("12.5" reads 12.5); the reader uses it
 * to find the chapter before or after the current one.
 */
@Serializable
data class MangaChapter(
    val id: String,
    val title: String,
    val position: Double,
)
