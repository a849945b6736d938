/*
 * Bundles the library items, tabs, sync flag, source mode, authentication state and the persisted
 * sort, list and type keys into one immutable value.
 */
package app.library

import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.LibrarySourceMode

data class DataBundle(
    val sourceMode: LibrarySourceMode,
    val isSyncing: Boolean,
    val items: List<LibraryItemUi>,
    val listTabs: List<LibraryListTabUi>,
    val persistedSortKey: String?,
    val authState: AuthState,
    val isTrackingAuthenticated: Boolean,
    val persistedListKey: String?,
    val persistedTypeKey: String?
)
