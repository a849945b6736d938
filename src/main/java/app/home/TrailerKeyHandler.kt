package app.home

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.LayoutDirection
import keyscroll.PlaylistState
import androidx.compose.ui.input.key.Key

/**
 * Returns true to consume a key event and false to let it through. The three checks below run in
 * order.
 */
class TrailerKeyHandler(
    private val rowItems: PlaylistState,
    private val lastVisibleKey: Boolean,
    private val firstVisibleKey: e1.k3_2<Any?>,
    private val recentlyVisibleKeys: e1.k3_2<Any?>,
    private val direction: LayoutDirection,
    private val hasSelectedKey: Boolean,
    private val selectedIndex: e1.k3_2<Any?>
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent

        val items = rowItems.items
        // Both keys are null when the list is empty, so the checks below then match only a null
        // recentlyVisibleKeys value.
        val firstKey = items.firstOrNull()?.key
        val lastKey = items.lastOrNull()?.key

        // Key-down of this key is consumed while the first row's key is current
        if (m2.d_2.c(keyEvent) == 2
            && m2.a_2.a(m2.d_2.a(keyEvent.keyCode), Key.DirectionUp.keyCode)
            && lastVisibleKey && firstVisibleKey.value != null && recentlyVisibleKeys.value == firstKey
        ) {
            return true
        }

        // Key-down of this key is consumed while the last row's key is current
        if (m2.d_2.c(keyEvent) == 2
            && m2.a_2.a(m2.d_2.a(keyEvent.keyCode), Key.DirectionDown.keyCode)
            && lastVisibleKey && firstVisibleKey.value != null && recentlyVisibleKeys.value == lastKey
        ) {
            return true
        }

        // The direction key is mirrored for right-to-left layouts
        val forwardKey = if (direction == LayoutDirection.Rtl) Key.DirectionRight.keyCode else Key.DirectionLeft.keyCode

        // Key-down of the direction key is consumed while the index is 0
        if (hasSelectedKey && m2.d_2.c(keyEvent) == 2
            && m2.a_2.a(m2.d_2.a(keyEvent.keyCode), forwardKey)
            && lastVisibleKey && firstVisibleKey.value != null && (selectedIndex.value as Number).toInt() == 0
        ) {
            return true
        }

        // Every other key event passes through.
        return false
    }
}
