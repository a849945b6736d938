/*
 * Passes each incoming t4.g_2 downstream as the result of calling its b with a LibraryPreferences
 * key picked by mode.
 */
package com.teltavan.tv.data.local

import kotlinx.coroutines.flow.FlowCollector

private class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val transforms: LibraryPreferences,
    private val mode: Int
) : FlowCollector<t4.g_2> {
    override suspend fun emit(value: t4.g_2) {
        // Mode 0 picks primaryKey and mode 1 picks secondaryKey, while any other mode, for example
        // 2 or -1, uses fallbackKey.
        val layout = when (mode) {
            0 -> value.b(transforms.primaryKey)
            1 -> value.b(transforms.secondaryKey)
            else -> value.b(transforms.fallbackKey)
        }
        downstream.emit(layout)
    }
}
