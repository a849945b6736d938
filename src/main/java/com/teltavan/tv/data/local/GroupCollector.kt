/*
 * Turns each preferences snapshot into a decoded value from LayoutPreferenceDataStore and emits it
 * downstream. The mode fixed at construction chooses which stored key is read and which decoder
 * runs.
 */
package com.teltavan.tv.data.local

import preferences.PreferencesSnapshot
import kotlinx.coroutines.flow.FlowCollector

class GroupCollector(
    private val kindName: FlowCollector<Any?>,
    private val this_scope: LayoutPreferenceDataStore,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value0: Any?) {
        // Mode 0 reads keyMap through decodeMap and mode 1 reads keyListA through decodeList. Any
        // other value, such as 2 or -1, falls to keyListB, also through decodeList.
        when (mode) {
            0 -> {
                val snapshot = value0 as PreferencesSnapshot
                val owner = this_scope
                val rawMap = owner.read(snapshot, owner.keyMap)
                kindName.emit(owner.decodeMap(rawMap))
            }

            1 -> {
                val snapshot = value0 as PreferencesSnapshot
                val owner = this_scope
                val rawList = owner.read(snapshot, owner.keyListA)
                kindName.emit(owner.decodeList(rawList))
            }

            else -> {
                val snapshot = value0 as PreferencesSnapshot
                val owner = this_scope
                val rawList = owner.read(snapshot, owner.keyListB)
                kindName.emit(owner.decodeList(rawList))
            }
        }
    }
}
