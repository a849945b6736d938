package app.di

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import kotlin.coroutines.coroutineContext

/**
 * Once the drawer is closed and a focus restore is pending, waits two frames, requests focus
 * and clears the pending flag.
 */
suspend fun restoreFocusAfterClose(
    aDrawerStateProvider: DrawerState,
    aCurrentSettings: MutableState<Boolean>,
    focusDispatcher: FocusRequester
) {
    // When no restore is pending or the drawer is not closed, the flag is left unchanged for a
    // later call.
    if (!aCurrentSettings.value || aDrawerStateProvider.currentValue != DrawerValue.Closed) {
        return
    }
    repeat(2) {
        coroutineContext.monotonicFrameClock.withFrameNanos { }
    }
    // Any failure of the request is swallowed, and the flag is cleared either way.
    focusDispatcher.runCatching { requestFocus() }
    aCurrentSettings.value = false
}
