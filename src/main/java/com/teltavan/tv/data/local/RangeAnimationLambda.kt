/*
 * Stores value under one of the owner's two range keys, picked by kind, after
 * PlayerSettingsStore.mapRange applies that key's bounds.
 */
package com.teltavan.tv.data.local

import prefs.PreferencesEditor

class RangeAnimationLambda(
    val owner: PlayerSettingsStore,
    val value: Float,
    val kind: Int,
) {
    suspend operator fun invoke(editor: PreferencesEditor) {
        when (this.kind) {
            // Kind 0 uses bounds 0.0 to 3.5; every other kind uses 97.0 to 100.0.
            0 -> editor.set(owner.lowRangeKey, PlayerSettingsStore.mapRange(owner, this.value, 0.0f, 3.5f))
            else -> editor.set(owner.highRangeKey, PlayerSettingsStore.mapRange(owner, this.value, 97.0f, 100.0f))
        }
    }
}
