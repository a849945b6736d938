package app.backgroundtasks

import android.content.Context
import app.manga.progress.MangaProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * Manga reading history, newest first, one entry per title, kept in shared preferences so it
 * survives a restart. It feeds "continue reading" and a title's resume point.
 */
class HistoryRepository(context: Context) {
    private val prefs = context.getSharedPreferences("manga_history", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    private val _history = MutableStateFlow(load())
    val history: StateFlow<List<MangaProgress>> = _history.asStateFlow()

    val likedMangaIds: StateFlow<Set<String>> =
        MutableStateFlow(prefs.getStringSet(KEY_LIKED, emptySet())!!.toSet()).asStateFlow()

    /** Every change of the history, starting with the current one. */
    val updates: StateFlow<List<MangaProgress>> get() = history

    /** Puts the entry first and drops the older entry of the same title. */
    @Synchronized
    fun save(progress: MangaProgress) {
        val updated = listOf(progress) + _history.value.filter { it.mangaId != progress.mangaId }
        prefs.edit().putString(KEY_HISTORY, json.encodeToString(updated)).apply()
        _history.value = updated
    }

    private fun load(): List<MangaProgress> {
        val stored = prefs.getString(KEY_HISTORY, null) ?: return emptyList()
        // A corrupt entry starts an empty history rather than failing the app's start.
        return runCatching { json.decodeFromString<List<MangaProgress>>(stored) }.getOrDefault(emptyList())
    }

    private companion object {
        const val KEY_HISTORY = "history"
        const val KEY_LIKED = "liked"
    }
}
