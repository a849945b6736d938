package app.di

import callbacks.FrameCallback
import drawer.DrawerStateProvider
import androidx.tv.material3.DrawerValue
import focus.FocusDispatcher
import runtime.CurrentSettings
import runtime.FrameClocks
import kotlin.coroutines.coroutineContext

/**
 * Once the drawer is open and a focus request is pending, focuses the requester of the given
 * item (or of the first item), two frames later, and clears the pending flag.
 */
suspend fun focusOpenedDrawerItem(
    currentListState: Boolean,
    aDrawerStateProvider: DrawerStateProvider,
    aHistoryPeek: String?,
    itemProviders: List<AppDrawerCollection>,
    repeatableRequesters: Map<String, FocusDispatcher>,
    aCurrentSettings: CurrentSettings
) {
    if (!currentListState) {
        return
    }
    // Returning early here leaves the pending flag set for a later call.
    if (!(aCurrentSettings.value as Boolean) || aDrawerStateProvider.getState() != DrawerValue.Open) {
        return
    }
    var _aHistoryPeek: String? = aHistoryPeek
    // With no item id given, the first item's id is used. An empty list drops the request by
    // clearing the flag.
    if (aHistoryPeek == null) {
        _aHistoryPeek = itemProviders.firstOrNull()?.id ?: run {
            aCurrentSettings.value = false
            return
        }
    }
    // With no requester registered for the id, the request is dropped by clearing the flag.
    val _requester = repeatableRequesters.get(
        _aHistoryPeek
    ) ?: run {
        aCurrentSettings.value = false
        return
    }
    repeat(2) {
        FrameClocks.monotonicFrameClock(coroutineContext).withFrameNanos(FrameCallback(11))
    }
    // Any failure of the request is swallowed, and the flag is cleared either way.
    _requester.runCatching { requestFocusWithOwnerLookup() }
    aCurrentSettings.value = false
}
