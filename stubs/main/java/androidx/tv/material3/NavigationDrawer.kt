// Stand-in for androidx.tv:tv-material (no registry serves it): the drawer state types this app
// passes around.
package androidx.tv.material3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue = DrawerValue.Closed) {
    var currentValue by mutableStateOf(initialValue)
        private set

    fun setValue(drawerValue: DrawerValue) {
        currentValue = drawerValue
    }
}

/** What the drawer's content lambda is called on: whether the drawer holds focus. */
interface NavigationDrawerScope {
    val hasFocus: Boolean
}
