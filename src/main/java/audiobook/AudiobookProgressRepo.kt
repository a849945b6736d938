package audiobook

import android.content.Context
import android.util.Log
import app.audiobook.AudiobookProgress
import gson.core.JsonCodec
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class AudiobookProgressRepo(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob())

    internal val codec = JsonCodec()

    internal val saveLock = Mutex()

    internal val file by lazy {
        File(context.filesDir, "audiobook_progress.json")
    }

    internal val entriesFlow = MutableStateFlow<List<AudiobookProgress>>(emptyList())

    val entries: StateFlow<List<AudiobookProgress>> = entriesFlow.asStateFlow()

    init {
        // Loading runs in the background, so entries stays empty until the file has been read.
        scope.launch {
            entriesFlow.value = if (file.exists()) {
                try {
                    // An undecodable file yields an empty list rather than an error.
                    codec.decodeOrNull(file.readText()).orEmpty()
                } catch (e: Exception) {
                    Log.e("AudiobookProgressRepo", "Failed to load audiobook progress", e)
                    emptyList()
                }
            } else {
                emptyList()
            }
        }
    }

    internal companion object {
        /**
         * Caps the list kept in memory and on disk; the oldest entries beyond 100 are dropped.
         */
        const val MAX_ENTRIES = 100
    }
}
