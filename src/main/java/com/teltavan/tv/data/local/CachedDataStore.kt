package com.teltavan.tv.data.local

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Preferences store that forwards to [delegate] and hands follow-up work to
 * [factory] on the IO dispatcher: after every update, and on reads until
 * [initialized] is set.
 */
class CachedDataStore(
    private val delegate: t4.c_2,
    private val fileName: String,
    private val scope: CoroutineScope,
    private val factory: DataStoreHolder,
) : p4.h_2<t4.g_2> {

    @Volatile
    private var initialized = false

    override val data: Flow<t4.g_2>
        get() {
            val data = delegate.a.data
            // The flag is set only after onFirstRead finishes, so every read before that launches
            // its own call and onFirstRead can run more than once.
            if (!initialized) {
                scope.launch(Dispatchers.IO) {
                    factory.onFirstRead(fileName)
                    initialized = true
                }
            }
            return data
        }

    override suspend fun a(transform: suspend (t4.g_2) -> t4.g_2): t4.g_2 {
        val result = delegate.a(transform) as t4.g_2
        // onUpdated starts only after the write has returned its result, and the caller does not
        // wait for it.
        scope.launch(Dispatchers.IO) {
            factory.onUpdated(fileName, result)
        }
        return result
    }
}
