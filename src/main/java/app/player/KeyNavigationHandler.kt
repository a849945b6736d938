/*
 * Handles key presses for a player option list: on a down-direction press it works out a target
 * item from the current selection and scrolls focus there. Mode 0 uses the primary selection and
 * scrollToFocus, any other mode the secondary one and scrollToSecondaryFocus.
 */
package app.player

import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.input.key.Key

class KeyNavigationHandler(
    val owner: PlayerUiState,
    val options: List<String>,
    val items: List<Any?>,
    val scope: CoroutineScope,
    val focusRequester: e1.l1_2<Boolean>,
    val lazyListState: e1.l1_2<kotlinx.coroutines.Job?>,
    val mode: Int
) : Function1<androidx.compose.ui.input.key.KeyEvent, Boolean> {
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        if (nativeEvent.action != KeyEvent.ACTION_DOWN) return false
        // Only a key-down whose code matches Key.DirectionDown is handled; any other event returns
        // false so it is not consumed.
        if (!m2.a_2.a(m2.d_2.a(nativeEvent.keyCode), Key.DirectionDown.keyCode)) return false
        // Mode 0 works on the primary selection, any other mode on the secondary one
        val current = if (mode == 0) owner.selectedQualityUrl else owner.selectedSecondaryUrl
        // Examples: no selection gives 1, an option at index 0 gives 2, and an unknown option
        // gives indexOf -1 + 2 = 1.
        val target = if (current == null) 1 else (options.indexOf(current) + 2).coerceAtLeast(1)
        if (mode == 0) {
            scrollToFocus(items, scope, focusRequester, lazyListState, target)
        } else {
            scrollToSecondaryFocus(items, scope, focusRequester, lazyListState, target)
        }
        return true
    }
}
