// Stand-in for androidx.tv:tv-material (no registry serves it): the drawer state types this app
// passes around and the modal drawer the sidebar sits in. Like the real one, the drawer opens while
// focus is inside it and closes when focus leaves.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.zIndex

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue = DrawerValue.Closed) {
    var currentValue by mutableStateOf(initialValue)
        private set

    fun setValue(drawerValue: DrawerValue) {
        currentValue = drawerValue
    }

    companion object {
        /** Keeps the open/closed value across recreation (rememberSaveable). */
        val Saver = Saver<DrawerState, DrawerValue>(save = { it.currentValue }, restore = { DrawerState(it) })
    }
}

/** What the drawer's content lambda is called on: whether the drawer holds focus. */
interface NavigationDrawerScope {
    val hasFocus: Boolean
}

@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState =
    rememberSaveable(saver = DrawerState.Saver) { DrawerState(initialValue) }

/**
 * The drawer drawn over [content]: [content] fills the screen, the drawer sits at the start edge on
 * top, and while it is open a scrim dims what lies under it.
 */
@Composable
fun ModalNavigationDrawer(
    drawerContent: @Composable NavigationDrawerScope.(DrawerValue) -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    scrimBrush: Brush = SolidColor(Color.Black.copy(alpha = 0.5f)),
    content: @Composable () -> Unit,
) {
    var hasFocus by remember { mutableStateOf(false) }
    Box(modifier.fillMaxSize()) {
        content()
        if (drawerState.currentValue == DrawerValue.Open) {
            Box(Modifier.fillMaxSize().background(scrimBrush))
        }
        Box(
            Modifier
                .fillMaxHeight()
                .zIndex(1f)
                .onFocusChanged {
                    hasFocus = it.hasFocus
                    drawerState.setValue(if (it.hasFocus) DrawerValue.Open else DrawerValue.Closed)
                }
                .focusGroup()
        ) {
            val scope = remember { DrawerScope() }
            scope.focused = hasFocus
            scope.drawerContent(drawerState.currentValue)
        }
    }
}

private class DrawerScope : NavigationDrawerScope {
    var focused by mutableStateOf(false)
    override val hasFocus: Boolean get() = focused
}
