package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private val Context.appOnboardingDataStore: DataStore<Preferences> by preferencesDataStore("app_onboarding")

/** Whether the first-run onboarding was finished on this device ("app_onboarding" store). */
class OnboardingDataStore(val context: Context) {
    val dataStore: DataStore<Preferences> = context.applicationContext.appOnboardingDataStore

    val key = booleanPreferencesKey("onboarding_completed")

    /** A missing key reads as not completed. */
    val completed: Flow<Boolean> = dataStore.data.map { it[key] ?: false }.distinctUntilChanged()
}
