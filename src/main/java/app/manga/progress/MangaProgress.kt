package app.manga.progress

import kotlinx.serialization.Serializable

/** Where reading of one title stopped; the newest entry per title is kept in history. */
@Serializable
data class MangaProgress(
    val mangaId: String,
    val chapterId: String,
    val page: Int,
    val mangaTitle: String = "",
    val coverUrl: String? = null,
    val chapterTitle: String = "",
    val updatedAt: Long = 0L,
)
