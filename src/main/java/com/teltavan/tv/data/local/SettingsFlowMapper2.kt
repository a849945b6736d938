/*
 * Collects preference snapshots and re-emits one setting from each, so the outer flow becomes a
 * flow of that setting alone. kind is fixed at construction and chooses both the key that is read
 * and the default used when the read gives null.
 */
package com.teltavan.tv.data.local

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads one setting from every preferences snapshot and passes it to [downstream];
 * [kind] selects the setting.
 */
class SettingsFlowMapper2(
    val downstream: FlowCollector<Any?>,
    val source: PlaylistStore,
    val kind: Int,
) : FlowCollector<t4.g_2> {

    override suspend fun emit(value: t4.g_2) {
        when (kind) {
            0 -> {
                val raw = value.b(source.entriesKey) as String?
                val entries = if (raw != null) {
                    PlaylistStore.decodeEntries(source, raw)
                } else {
                    // With no stored entries, a one-element list holding the default entry is
                    // emitted rather than an empty list.
                    listOf(source.defaultEntry())
                }
                downstream.emit(entries)
            }
            1 -> downstream.emit((value.b(source.countKey) as Int?) ?: 1)
            2 -> downstream.emit((value.b(source.firstFlagKey) as Boolean?) ?: false)
            else -> downstream.emit((value.b(source.secondFlagKey) as Boolean?) ?: false)
        }
    }
}
