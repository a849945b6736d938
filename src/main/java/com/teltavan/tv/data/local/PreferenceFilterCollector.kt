/*
 * Turns each preferences snapshot into one boolean for the downstream collector, reading keyG when
 * caseId is 0 and keyF for any other caseId.
 */
package com.teltavan.tv.data.local

import kotlinx.coroutines.flow.FlowCollector
import preferences.PreferencesSnapshot

internal class PreferenceFilterCollector(
    private val caseId: Int,
    private val downstream: FlowCollector<Boolean>,
    private val source: ProgressDao,
) : FlowCollector<PreferencesSnapshot> {

    override suspend fun emit(value: PreferencesSnapshot) {
        val key = if (caseId == 0) source.keyG else source.keyF
        // A setting that was never stored counts as enabled.
        downstream.emit(value[key] ?: true)
    }
}
