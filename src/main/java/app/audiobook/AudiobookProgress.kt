/*
 * Saved listening point: book, chapter index and title, position and duration in milliseconds,
 * update time.
 */
package app.audiobook

data class AudiobookProgress(
    val audiobook: Audiobook,
    val chapterIndex: Int,
    val chapterTitle: String,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long
)
