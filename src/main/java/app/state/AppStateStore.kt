package app.state

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

private val Context.watchNextDataStore: DataStore<Preferences> by preferencesDataStore("tv_watch_next")

/**
 * Which Watch Next program of the TV home screen stands for which title ("tv_watch_next" store),
 * so a later update replaces the program instead of adding a second one.
 */
class AppStateStore(context: Context) {
    private val store = context.applicationContext.watchNextDataStore

    private fun key(contentId: String) = longPreferencesKey("program_$contentId")

    suspend fun programId(contentId: String): Long? = store.data.first()[key(contentId)]

    /** Every title that has a program, with its program id. */
    suspend fun programs(): Map<String, Long> = store.data.first().asMap().entries
        .filter { it.key.name.startsWith("program_") }
        .associate { it.key.name.removePrefix("program_") to it.value as Long }

    suspend fun setProgramId(contentId: String, programId: Long?) {
        store.edit { if (programId == null) it.remove(key(contentId)) else it[key(contentId)] = programId }
    }
}
