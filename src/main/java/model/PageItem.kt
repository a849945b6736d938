package model

import kotlinx.serialization.Serializable

/**
 * One chapter of a manga title (app.manga.model.MangaChapter). position is the chapter number ("12.5" reads 12.5); the
 * reader uses it to find the chapter before or after the current one (StreamSwitchAction, Java, reads the fields).
 */
@Serializable
data class PageItem(
    @JvmField val id: String,
    val title: String,
    @JvmField val position: Double,
)
