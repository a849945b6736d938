package com.teltavan.tv.data.local

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class StoreScopeHolder(
    val store: PreferencesDataStore,
    val scope: CoroutineScope,
    job: CompletableJob
) {
    /**
     * Held only privately; nothing here completes or cancels it.
     */
    private val job: Job = job
}
