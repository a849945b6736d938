package app.di

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The drawer's pending focus request: when it waits, when it is dropped and when it is served. */
class DrawerFocusTest {
    private var frames = 0
    private val clock = object : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame((++frames).toLong())
    }
    private val items = listOf(DrawerItem("home", "Home"), DrawerItem("search", "Search"))

    @Test
    fun anOpenDrawerServesThePendingRequestAfterTwoFramesAndAClosedOneKeepsItWaiting() = runBlocking(clock) {
        val pending = mutableStateOf(true)
        focusOpenedDrawerItem(true, DrawerState(DrawerValue.Closed), null, items, mapOf("home" to FocusRequester()), pending)
        assertEquals(true, pending.value)
        assertEquals(0, frames)

        // No item named: the first item's requester is used (its failure off-screen is swallowed).
        focusOpenedDrawerItem(true, DrawerState(DrawerValue.Open), null, items, mapOf("home" to FocusRequester()), pending)
        assertEquals(false, pending.value)
        assertEquals(2, frames)
    }

    @Test
    fun aRequestForAnItemWithoutRequesterIsDropped() = runBlocking(clock) {
        val pending = mutableStateOf(true)
        focusOpenedDrawerItem(true, DrawerState(DrawerValue.Open), "search", items, mapOf("home" to FocusRequester()), pending)
        assertEquals(false, pending.value)
        assertEquals(0, frames)

        // Closing the drawer serves the restore request the same way.
        val restore = mutableStateOf(true)
        restoreFocusAfterClose(DrawerState(DrawerValue.Closed), restore, FocusRequester())
        assertEquals(false, restore.value)
        assertEquals(2, frames)
    }
}
