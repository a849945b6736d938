package app.trakt

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import app.di.DrawerItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sidebar's focus-restore effect: when it gives up, and when it waits for a later pass. */
class FocusRouteTest {
    @Test
    fun routeWithoutRequesterTurnsTheEffectOff() = runBlocking {
        val enabled = mutableStateOf(true)
        val items = listOf(DrawerItem("home", "Home"), DrawerItem("search", "Search"))
        // No route selected: the first item's route is the target, and it has no requester.
        focusRoute(true, null, items, mapOf("search" to FocusRequester()), enabled, mutableStateOf(true))
        assertFalse(enabled.value)
    }

    @Test
    fun hiddenSidebarOrNoAutoFocusKeepsTheEffectPending() = runBlocking {
        val enabled = mutableStateOf(true)
        focusRoute(true, "home", emptyList(), emptyMap(), enabled, mutableStateOf(false))
        assertTrue(enabled.value)
        focusRoute(false, "home", emptyList(), emptyMap(), enabled, mutableStateOf(true))
        assertTrue(enabled.value)
    }
}
