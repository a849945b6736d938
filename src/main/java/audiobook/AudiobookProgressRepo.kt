/*
 * Keeps audiobook progress entries in a StateFlow and mirrors them to a JSON file in the app's
 * files directory. The file is read once at construction. After that, saveProgress, through
 * SaveProgressJob, and removeProgress each take saveLock, update the flow and then rewrite the
 * whole file from it. So file and memory agree after every successful write.
 */
package audiobook

import android.content.Context
import android.util.Log
import app.audiobook.AudiobookProgress
import app.audiobook.Audiobook
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AudiobookProgressRepo(private val context: Context) {
    /**
     * SupervisorJob keeps a failed load from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    internal val codec = Gson()

    internal val saveLock = Mutex()

    internal val file by lazy {
        File(context.filesDir, "audiobook_progress.json")
    }

    internal val entriesFlow = MutableStateFlow<List<AudiobookProgress>>(emptyList())

    val entries: StateFlow<List<AudiobookProgress>> = entriesFlow.asStateFlow()

    init {
        // Loading runs in the background, so entries stays empty until the file has been read.
        // The save lock is held until loading completes, so saves and removals wait for it.
        saveLock.tryLock()
        scope.launch {
            entriesFlow.value = if (file.exists()) {
                try {
                    // A null decode result becomes an empty list.
                    codec.decodeOrNull(file.readText()).orEmpty()
                } catch (e: Exception) {
                    // The unreadable file is left in place. The next save or removal overwrites it
                    // with the in-memory list.
                    Log.e("AudiobookProgressRepo", "Failed to load audiobook progress", e)
                    emptyList()
                }
            } else {
                emptyList()
            }
        }.invokeOnCompletion { saveLock.unlock() }
    }

    /** Keeps the place reached in [book]; see SaveProgressJob for which saves are kept. */
    suspend fun saveProgress(book: Audiobook, chapterIndex: Int, chapterTitle: String, positionMs: Long, durationMs: Long) {
        // chapterIndex is passed as the job's kind and chapterTitle as its itemId.
        SaveProgressJob(chapterIndex, positionMs, this, book, chapterTitle, durationMs)()
    }

    suspend fun removeProgress(bookId: String) {
        saveLock.withLock {
            try {
                // An unknown bookId leaves the list as it was, but the file is still rewritten.
                val remaining = entries.value.filter { it.audiobook.audioBookId != bookId }
                entriesFlow.value = remaining
                // The flow changes before the write. If writing fails, memory and file differ
                // until the next successful write.
                file.writeText(codec.encode(remaining))
            } catch (e: Exception) {
                Log.e("AudiobookProgressRepo", "Failed to remove audiobook progress: ${e.message}", e)
            }
        }
    }

    internal companion object {
        /**
         * Cap applied by SaveProgressJob. Older entries beyond it are dropped.
         */
        const val MAX_ENTRIES = 100
    }
}
