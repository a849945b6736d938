/*
 * Two suspend helpers: one sets a flag after a two-second delay only when both inputs are true;
 * the other stores an enabled setting and, if enabled and visible, runs a silent update check.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun revealAfterDelay(
    after: MutableState<Boolean>,
    before: Boolean,
    blur: Boolean,
) {
    if (before && blur) {
        delay(2000L)
        after.value = true
    }
}

internal suspend fun refreshAfterDelay(
    get: UpdateViewModel,
    confirmed: Boolean,
    visible: Boolean,
) {
    get.preferences.setEnabled(confirmed)
    if (confirmed && visible) {
        get.checkForUpdate(isManual = false, openDialog = false)
    }
}
