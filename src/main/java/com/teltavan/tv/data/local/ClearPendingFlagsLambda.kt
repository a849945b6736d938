package com.teltavan.tv.data.local

import kotlin.jvm.internal.Ref
import prefs.PreferencesEditor

class ClearPendingFlagsLambda(
    val keys: AuthSessionNoticeDataStore,
    val changed: Ref.BooleanRef,
) {
    // A pending flag without a notice becomes "shown"; both flags are then reset
    suspend operator fun invoke(prefs: PreferencesEditor) {
        // Missing keys read as false, so an empty store only has both flags reset.
        val pending = prefs.get(keys.pending) ?: false
        val notice = prefs.get(keys.notice) ?: false
        if (pending) {
            if (!notice) {
                prefs.set(keys.shown, true)
                // The caller holds this Ref and learns that the shown flag was set.
                changed.element = true
            }
        }
        prefs.set(keys.pending, false)
        prefs.set(keys.notice, false)
    }
}
