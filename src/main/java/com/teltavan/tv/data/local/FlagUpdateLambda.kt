/*
 * Runs one of several boolean-driven actions chosen by caseId. Most cases store flag in the
 * preferences editor under a key from the captured object, cast to the type that case expects.
 * Cases 7 to 9 instead change UI state or focus and never touch the receiver.
 */
package com.teltavan.tv.data.local

import app.player.LanguageSelection
import app.update.CacheSettings
import animation.ToggleState
import focus.FocusTarget
import preferences.PreferencesEditor
import state.LanguageRowBlock

internal class FlagUpdateLambda(
    private val caseId: Int,
    private val scope: Any?,
    private val flag: Boolean,
    private val captured: Any?,
) {
    /**
     * The receiver is nullable and is only non-null asserted in the storing cases, so cases 7 to 9
     * run even with a null editor; a mismatched cast throws ClassCastException.
     */
    suspend operator fun invoke(receiver: PreferencesEditor?) {
        when (caseId) {
            0 -> receiver!![(captured as AccountViewModel).keyC] = flag
            1 -> receiver!![(captured as AddonSyncSuspendLambda).keyC] = flag
            2 -> receiver!![(captured as AltToggleSetting).keyD] = flag
            3 -> receiver!![(captured as CollectionBackup).keyG] = flag
            4 -> receiver!![(captured as NetworkSettings).keyB] = flag
            5 -> receiver!![(captured as TrailerPreferences).keyC] = flag
            6 -> receiver!![(captured as ProgressDao).keyH] = flag
            // Both toggle states receive the inverse of flag, so passing true leaves both false.
            7 -> {
                (scope as ToggleState).state.value = !flag
                (captured as ToggleState).state.value = !flag
            }
            // Only applies when a value is currently held.
            8 -> if (flag && (scope as LanguageRowBlock).value as String? != null) {
                LanguageSelection.applySelection(captured as LanguageRowBlock, true)
            }
            // The flag picks the target: true focuses the scope object, false focuses the captured
            // one.
            9 -> if (flag) (scope as FocusTarget).requestFocus() else (captured as FocusTarget).requestFocus()
            else -> receiver!![(captured as CacheSettings).keyD] = flag
        }
    }
}
