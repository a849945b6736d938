package app.di

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import kotlin.coroutines.coroutineContext

/**
 * Once the drawer is open and a focus request is pending, focuses the requester of the given
 * item (or of the first item), two frames later, and clears the pending flag.
 */
suspend fun focusOpenedDrawerItem(
    currentListState: Boolean,
    aDrawerStateProvider: DrawerState,
    aHistoryPeek: String?,
    itemProviders: List<DrawerItem>,
    repeatableRequesters: Map<String, FocusRequester>,
    aCurrentSettings: MutableState<Boolean>
) {
    if (!currentListState) {
        return
    }
    // Returning early here leaves the pending flag set for a later call.
    if (!aCurrentSettings.value || aDrawerStateProvider.currentValue != DrawerValue.Open) {
        return
    }
    var _aHistoryPeek: String? = aHistoryPeek
    // With no item id given, the first item's id is used. An empty list drops the request by
    // clearing the flag.
    if (aHistoryPeek == null) {
        _aHistoryPeek = itemProviders.firstOrNull()?.route ?: run {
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
        coroutineContext.monotonicFrameClock.withFrameNanos { }
    }
    // Any failure of the request is swallowed, and the flag is cleared either way.
    _requester.runCatching { requestFocus() }
    aCurrentSettings.value = false
}
