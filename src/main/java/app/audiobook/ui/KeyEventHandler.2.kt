package app.audiobook.ui

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.backgroundtasks.SettingsItem
import app.ui8.scrollToOffset
import keyscroll.KeyEventDispatcher
import keyscroll.isSelectKey
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

// The rest of KeyEventHandler.kt: key handlers of other screens' rows (settings items, collection folders,
// a scrolled page) merged into the same file; their screens are not in the build.

/**
 * Same press and release rules as KeyEventHandler, applied to settings items.
 */
fun ItemKeyEventHandler(
    state: MutableState<Boolean>,
    onItemClick: ((SettingsItem) -> Unit)?,
    item: SettingsItem,
    selectKeyDispatcher: KeyEventDispatcher
): (KeyEvent) -> Boolean = { event ->
    val nativeEvent = event.nativeKeyEvent
    when {
        nativeEvent.action == NativeKeyEvent.ACTION_DOWN && onItemClick != null && nativeEvent.keyCode == NativeKeyEvent.KEYCODE_MENU -> {
            state.value = true
            onItemClick(item)
            true
        }
        onItemClick != null && selectKeyDispatcher.dispatch(nativeEvent, ::isSelectKey) {
            state.value = true
            onItemClick(item)
        } -> {
            if (nativeEvent.action == NativeKeyEvent.ACTION_UP) {
                state.value = false
            }
            true
        }
        nativeEvent.action == NativeKeyEvent.ACTION_UP && state.value && (isSelectKey(nativeEvent.keyCode) || nativeEvent.keyCode == NativeKeyEvent.KEYCODE_MENU) -> {
            state.value = false
            true
        }
        else -> false
    }
}

fun ScrollKeyEventHandler(
    animating: MutableState<Boolean>,
    scrollState: ScrollState,
    targetOffset: MutableIntState,
    scope: CoroutineScope
): (KeyEvent) -> Boolean = { event ->
    when {
        // Only KeyDown is consumed; key ups fall through unhandled.
        event.type != KeyEventType.KeyDown -> false
        // Steps 260 from the further of target and current position, so repeated presses during an
        // animation add up. For example, value 100 and target 360 give 620, capped at maxValue.
        event.key == Key.DirectionDown && scrollState.value < scrollState.maxValue -> {
            scrollToOffset(
                scrollState,
                scope,
                targetOffset,
                animating,
                (max(targetOffset.intValue, scrollState.value) + 260).coerceAtMost(scrollState.maxValue)
            )
            true
        }
        // Mirror of the down case: steps from the nearer of target and position, floored at 0.
        event.key == Key.DirectionUp && scrollState.value > 0 -> {
            scrollToOffset(
                scrollState,
                scope,
                targetOffset,
                animating,
                (min(targetOffset.intValue, scrollState.value) - 260).coerceAtLeast(0)
            )
            true
        }
        else -> false
    }
}
