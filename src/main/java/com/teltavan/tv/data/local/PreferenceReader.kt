/*
 * Reads one setting per kind from the received value using keys held by LayoutPreferenceDataStore,
 * and returns it as Any, so callers must cast by kind. Kind 0 yields a string list, kinds 1 to 10
 * yield Booleans with defaults, and any other kind yields the count, defaulting to 3 and raised to
 * 0 when negative.
 */
package com.teltavan.tv.data.local

import kotlin.ranges.coerceAtLeast
import t4.g_2

internal class PreferenceReader(
    private val owner: LayoutPreferenceDataStore,
    private val kind: Int,
) : Function1<g_2, Any> {
    override fun invoke(prefs: g_2): Any {
        return when (kind) {
            0 -> {
                // The fallback trims the single value and gives an empty list when it is missing
                // or blank.
                val serialized = owner.readString(prefs, owner.listKey)
                // Fall back to the single stored value when the list is empty.
                owner.parseList(serialized).ifEmpty {
                    owner.readString(prefs, owner.singleValueKey)
                        ?.trim()
                        ?.ifEmpty { null }
                        ?.let { listOf(it) }
                        .orEmpty()
                }
            }
            1 -> {
                // Lean mode comes from the current key, then the legacy key; when it is on, the
                // result is false whatever the full-details key holds.
                val leanmode = prefs.b(owner.leanModeKey) ?: prefs.b(owner.legacyLeanModeKey) ?: false
                !leanmode && (prefs.b(owner.fullDetailsKey) ?: false)
            }
            2 -> prefs.b(owner.leanModeKey) ?: prefs.b(owner.legacyLeanModeKey) ?: false
            3 -> prefs.b(owner.firstOptInKey) ?: false
            4 -> prefs.b(owner.secondOptInKey) ?: false
            5 -> prefs.b(owner.thirdOptInKey) ?: false
            // Kinds 6, 7, 8 and 10 default to true when b yields null, while the other single-key
            // kinds default to false.
            6 -> prefs.b(owner.firstOptOutKey) ?: true
            7 -> prefs.b(owner.secondOptOutKey) ?: true
            8 -> prefs.b(owner.thirdOptOutKey) ?: true
            9 -> prefs.b(owner.fourthOptInKey) ?: false
            10 -> prefs.b(owner.fourthOptOutKey) ?: true
            else -> (prefs.b(owner.countKey) ?: 3).coerceAtLeast(0)
        }
    }

}
