/*
 * Maps each preferences snapshot to one value held under CachedResponse's keys and emits it
 * downstream. The constructor's kindGlobal picks the key: one of two boolean flags, or a stored
 * MemberTier name.
 */
package com.teltavan.tv.data.local

import com.teltavan.tv.domain.model.MemberTier
import preferences.PreferencesSnapshot
import kotlinx.coroutines.flow.FlowCollector

class ItemValueHandler(
    private val kindName: FlowCollector<Any?>,
    private val this_scope: CachedResponse,
    private val kindGlobal: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value0: Any?) {
        when (kindGlobal) {
            0 -> {
                val item = value0 as PreferencesSnapshot
                val scope = this_scope
                // A flag that was never written is emitted as false rather than null.
                kindName.emit(item[scope.firstKey] ?: false)
            }

            1 -> {
                val item = value0 as PreferencesSnapshot
                val scope = this_scope
                kindName.emit(item[scope.secondKey] ?: false)
            }

            else -> {
                // Any kindGlobal other than 0 or 1 lands in this tier branch.
                val item = value0 as PreferencesSnapshot
                val scope = this_scope
                val raw = item[scope.tierKey]
                // A missing value, or a name matching no MemberTier constant exactly (valueOf is
                // case-sensitive), yields null rather than throwing, so null is emitted.
                val parsedTier = raw?.let {
                    runCatching { MemberTier.valueOf(it) }.getOrNull()
                }
                kindName.emit(parsedTier)
            }
        }
    }
}
