package app.audiobook.ui

import android.view.KeyEvent
import app.audiobook.Audiobook

// Branches 0..2 focus the given audiobook. The last branch handles key-down events:
//   DPAD_CENTER (23) / ENTER (66) -> togglePlayPause()
//   DPAD_LEFT (21)                -> seek back 15 s
//   DPAD_RIGHT (22)               -> seek forward 15 s
// and returns true only when one of those keys was handled.
class KeyEventHandler2(val vm: AudiobookViewModel, val branch: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (branch) {
            // All three branches do the same thing; only the branch number differs.
            0, 1, 2 -> {
                vm.onBookFocused(event as Audiobook)
                return Unit
            }
            else -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                // Only key-down is handled; every other action returns false and passes on.
                if (keyEvent.action != KeyEvent.ACTION_DOWN) return false

                return when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER,
                    -> {
                        vm.togglePlayPause()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Seek step is in milliseconds: 15_000 is 15 s, and the negative value
                        // rewinds.
                        vm.seekBy(-15_000L)
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        vm.seekBy(15_000L)
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
