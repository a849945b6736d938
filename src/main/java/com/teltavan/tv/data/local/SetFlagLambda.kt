/*
 * Writes enabled to one of two debug-settings flags: keyA for kind 0, keyB for any other kind.
 */
package com.teltavan.tv.data.local

import prefs.PreferencesEditor

class SetFlagLambda(
    val owner: DebugSettingsStore,
    val enabled: Boolean,
    val kind: Int,
) {
    suspend operator fun invoke(editor: PreferencesEditor) {
        when (this.kind) {
            0 -> editor.set(owner.keyA, this.enabled)
            else -> editor.set(owner.keyB, this.enabled)
        }
    }
}
