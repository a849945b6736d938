package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.teltavan.tv.domain.model.MemberAccess
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

private val Context.memberAccessDataStore: DataStore<Preferences> by preferencesDataStore("member_access")

/** The last membership the server granted, kept so the app starts with it offline ("member_access"). */
class MemberAccessDataStore(val context: Context) {
    private val store = context.applicationContext.memberAccessDataStore
    private val accessKey = stringPreferencesKey("member_access_json")
    private val json = Json { ignoreUnknownKeys = true }

    /** The saved access, or null when none was saved or it no longer reads. */
    suspend fun read(): MemberAccess? = store.data.first()[accessKey]?.let {
        runCatching { json.decodeFromString(MemberAccess.serializer(), it) }.getOrNull()
    }

    suspend fun save(access: MemberAccess) {
        store.edit { it[accessKey] = json.encodeToString(MemberAccess.serializer(), access) }
    }
}
