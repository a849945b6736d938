package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

private val Context.authSessionNoticeDataStore: DataStore<Preferences> by preferencesDataStore("auth_session_notice_store")

/** The app-wide "auth_session_notice_store"; the Kotlin delegate above stands for AuthSessionNoticeStore. */
fun authSessionNoticeStore(context: Context): DataStore<Preferences> = context.applicationContext.authSessionNoticeDataStore

/**
 * Remembers that a session ended without the user signing out, so the next start can tell them
 * (one flag per account provider) until the notice has been shown.
 */
class AuthSessionNoticeDataStore(val context: Context) {
    val dataStore: DataStore<Preferences> = authSessionNoticeStore(context)

    val teltavanLoggedOutKey = booleanPreferencesKey("teltavan_logged_out")
    val traktLoggedOutKey = booleanPreferencesKey("trakt_logged_out")
}
