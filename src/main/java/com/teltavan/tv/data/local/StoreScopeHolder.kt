/*
 * Pairs a preferences DataStore with a coroutine scope and keeps the given job privately, typed as
 * a plain Job.
 */
package com.teltavan.tv.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class StoreScopeHolder(
    val store: DataStore<Preferences>,
    val scope: CoroutineScope,
    job: CompletableJob
) {
    private val job: Job = job
}
