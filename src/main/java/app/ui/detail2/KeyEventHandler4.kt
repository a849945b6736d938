/*
 * Handles player key presses. While the overlay is open and enabled, key-down codes toggle pause,
 * switch the seeking flag and set seek offsets. The result is true for every key except Back and
 * Escape. While the overlay is closed, the first press after a 120 ms gap sends KeyDown to the
 * view model, and the result is always false.
 */
package app.ui.detail2

import androidx.compose.ui.input.key.KeyEvent

class KeyEventHandler4(
    private val screen: DetailViewModel,
    private val isOpen: e1.l1_2<Boolean>,
    private val isEnabled: e1.l1_2<Boolean>,
    private val isPaused: e1.l1_2<Boolean>,
    private val isSeeking: e1.l1_2<Boolean>,
    private val seekOffsetMillis: e1.u1_2,
    private val pressCount: e1.t1_2,
    private val lastKeyTime: e1.u1_2
) : (KeyEvent) -> Any {
    override fun invoke(
        event: KeyEvent
    ): Any {
        val keyEvent = event.a
        return if (isOpen.value) {
            if (isEnabled.value) {
                // Only ACTION_DOWN (0) is handled; key-up and other actions return false before
                // any state changes.
                if (keyEvent.action != 0) {
                    return false
                }
                val keyCode = keyEvent.keyCode
                val pausedState = isPaused;
                val seekingState = isSeeking

                // Codes follow android.view.KeyEvent: 19 and 20 are D-pad up and down, 21 and 22
                // are left and right, 23, 66 and 160 are center and enter keys, and 85, 126 and
                // 127 are media play-pause, play and pause.
                when (keyCode) {
                    19 -> {
                        PlayerScreen.setSeeking(seekingState, true)
                    }

                    126 -> {
                        PlayerScreen.setPaused(pausedState, false)
                    }

                    127 -> {
                        PlayerScreen.setPaused(pausedState, true)
                    }

                    85 -> {
                        pausedState.value = !PlayerScreen.isPaused(pausedState)
                    }

                    20 -> {
                        PlayerScreen.setSeeking(seekingState, false)
                    }

                    21 -> {
                        // The step grows while the key is held: repeatCount 0-1 gives 3 s, 2-5
                        // gives 5 s, 6-11 gives 8 s and 12 or more gives 12 s.
                        seekOffsetMillis.i(
                            when {
                                keyEvent.repeatCount >= 12 -> -12000L
                                keyEvent.repeatCount >= 6 -> -8000L
                                keyEvent.repeatCount >= 2 -> -5000L
                                else -> -3000L
                            }
                        )

                        // Each left or right press also bumps pressCount and turns seeking on.
                        pressCount.i(pressCount.h() + 1)
                        PlayerScreen.setSeeking(seekingState, true)
                    }

                    22 -> {
                        seekOffsetMillis.i(
                            when {
                                keyEvent.repeatCount >= 12 -> +12000L
                                keyEvent.repeatCount >= 6 -> +8000L
                                keyEvent.repeatCount >= 2 -> +5000L
                                else -> +3000L
                            }
                        )

                        pressCount.i(pressCount.h() + 1)
                        PlayerScreen.setSeeking(seekingState, true)
                    }

                    23, 66, 160 -> {
                        pausedState.value = !PlayerScreen.isPaused(pausedState)
                        PlayerScreen.setSeeking(seekingState, true)
                    }

                }
            }
            // This is reached even when isEnabled is false, so Back (4) and Escape (111) give
            // false while every other key gives true.
            !(keyEvent.keyCode == 4 || keyEvent.keyCode == 111)
        } else {
            // Debounces key presses that open the overlay
            if (keyEvent.action == 0 && keyEvent.repeatCount == 0 && (keyEvent.eventTime - lastKeyTime.h()) >= 120L) {
                lastKeyTime.i(keyEvent.eventTime)
                screen.onEvent(CardWidthEvent.KeyDown)
            }
            false
        }
    }
}
