package com.teltavan.tv.data.local

import t4.b_2

/** Writes the enabled flag or its sub-option flag, chosen by [caseIndex]. */
class ToggleFlagLambda(
    private val settings: ThemeDataStore,
    private val enabled: Boolean,
    private val caseIndex: Int,
) : suspend (b_2) -> Unit {
    override suspend fun invoke(editor: b_2) {
        // Enabling leaves the sub-option as it was, and any nonzero index writes only the
        // sub-option, even while disabled.
        when (caseIndex) {
            0 -> {
                val enabledKey = settings.enabledKey
                editor.e(enabledKey, enabled)
                // Disabling also clears the sub-option.
                if (!enabled) editor.e(settings.subOptionKey, false)
            }
            else -> editor.e(settings.subOptionKey, enabled)
        }
    }
}
