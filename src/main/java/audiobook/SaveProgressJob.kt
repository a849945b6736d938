/*
 * Records one progress save for an audiobook under the repository's saveLock. It keeps a single
 * entry per book, newest first, capped at MAX_ENTRIES, and publishes the list before writing it to
 * the file.
 */
package audiobook

import android.util.Log
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import kotlinx.coroutines.sync.withLock

internal class SaveProgressJob(private val kind: Int, private val positionMs: Long, private val repository: AudiobookProgressRepo, private val item: Audiobook, private val itemId: String, private val durationMs: Long) {
    suspend operator fun invoke() {
        // Early positions in chapter index 0 are skipped. For example, chapter 0 at 3000 ms is not
        // saved, while chapter 1 at 3000 ms is.
        if (kind == 0 && positionMs < 5_000L) return
        repository.saveLock.withLock {
            try {
                val current = repository.entries.value.toMutableList()
                // Removing the old entry before inserting at index 0 moves the book to the front
                // without a duplicate.
                current.removeAll { entry -> entry.audiobook.audioBookId == item.audioBookId }
                current.add(0, AudiobookProgress(item, kind, itemId, positionMs, durationMs, System.currentTimeMillis()))
                // For example, 101 entries keep the first 100, so the least recently saved book is
                // dropped.
                val limited = if (current.size > AudiobookProgressRepo.MAX_ENTRIES) current.subList(0, AudiobookProgressRepo.MAX_ENTRIES) else current
                repository.entriesFlow.value = limited
                repository.file.writeText(repository.codec.encode(limited))
            } catch (e: Exception) {
                Log.e("AudiobookProgressRepo", "Failed to save audiobook progress: ${e.message}", e)
            }
        }
    }
}
