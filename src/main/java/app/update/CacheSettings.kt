package app.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.properties.ReadOnlyProperty

// The first commit's update store: UpdateSettings' compiled delegate ("update_settings"), read as its getter reads it.
@Suppress("UNCHECKED_CAST")
private val Context.updatePreferencesDataStore: DataStore<Preferences>
    get() = (UpdateSettings.updateSettingsKey as ReadOnlyProperty<Context, DataStore<Preferences>>).getValue(this, UpdateSettings.updateDataStoreDelegate[0])

/** What the update check remembers between runs: the last tag it announced and when it last ran. */
class CacheSettings(context: Context) {
    private val store = context.applicationContext.updatePreferencesDataStore
    private val tagKey = stringPreferencesKey("last_announced_tag")
    private val lastCheckedKey = longPreferencesKey("last_checked_at")

    /** The tag the banner last announced, so the same release is not announced twice; null at first. */
    val tagFlow: Flow<String?> = store.data.map { it[tagKey] }

    suspend fun setTag(tag: String) {
        store.edit { it[tagKey] = tag }
    }

    suspend fun updateLastChecked(epochMs: Long) {
        store.edit { it[lastCheckedKey] = epochMs }
    }
}
