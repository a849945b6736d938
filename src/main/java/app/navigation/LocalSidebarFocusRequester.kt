package app.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester

/**
 * The sidebar's focus requester, for screens that hand focus back to it (home from its first
 * column); null where no sidebar provides one.
 */
val LocalSidebarFocusRequester = staticCompositionLocalOf<FocusRequester?> { null }
