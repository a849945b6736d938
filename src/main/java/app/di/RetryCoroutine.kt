package app.di

import callbacks.FrameCallback
import drawer.DrawerStateProvider
import androidx.tv.material3.DrawerValue
import focus.FocusDispatcher
import runtime.CurrentSettings
import runtime.FrameClocks
import kotlin.coroutines.coroutineContext

/**
 * Once the drawer is closed and a focus restore is pending, waits two frames, requests focus
 * and clears the pending flag.
 */
suspend fun restoreFocusAfterClose(
    aDrawerStateProvider: DrawerStateProvider,
    aCurrentSettings: CurrentSettings,
    focusDispatcher: FocusDispatcher
) {
    // When no restore is pending or the drawer is not closed, the flag is left unchanged for a
    // later call.
    if (!(aCurrentSettings.value as Boolean) || aDrawerStateProvider.getState() != DrawerValue.Closed) {
        return
    }
    repeat(2) {
        FrameClocks.monotonicFrameClock(coroutineContext).withFrameNanos(FrameCallback(10))
    }
    // Any failure of the request is swallowed, and the flag is cleared either way.
    focusDispatcher.runCatching { requestFocusWithOwnerLookup() }
    aCurrentSettings.value = false
}
