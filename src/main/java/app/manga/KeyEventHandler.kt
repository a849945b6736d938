/*
 * Turns remote-control key-down events into manga reader actions across three modes (page turning,
 * zoom and pan cursor), which the confirm keys cycle through in that order. Each event is
 * dispatched first by key code and then by the current mode, and the handler writes straight into
 * the shared state holders it was given and the controller's page index. Scroll offsets are
 * derived from the zoom scale and the cursor's distance from the viewport centre. The returned
 * Boolean says whether the event was consumed.
 */
package app.manga

import android.view.KeyEvent
import app.state.MutableFloatState
import app.state.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.update
import modifier.KeyEventUtils

/**
 * Handles raw key events for the manga reader.
 * Supports three modes: Page Turning, Zoom, and Pan Cursor.
 * Returns true if the event was consumed.
 */
class KeyEventHandler(
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val onBack: () -> Unit,
    private val controller: ReaderViewModel,
    private val density: Density,
    private val modeState: MutableState<ReaderMode>,
    private val moveCount: MutableState<Int>,
    private val panStarted: MutableState<Boolean>,
    private val panX: MutableFloatState,
    private val panY: MutableFloatState,
    private val controlsVisible: MutableState<Boolean>,
    private val zoomScale: MutableFloatState,
    private val scrollX: MutableFloatState,
    private val scrollY: MutableFloatState,
    private val reachedEnd: MutableState<Boolean>,
    private val reachedStart: MutableState<Boolean>
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    /**
     * Implementing the key-event function type lets this instance be passed wherever a key handler
     * lambda is expected. Events other than key-down return false before any state is touched.
     */
    override operator fun invoke(wrapper: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val event = wrapper.nativeKeyEvent
        val state = controller.mutableState
        val maxPanY = viewportHeight
        // maxPanY equals the viewport height, so vertical cursor moves are clamped to
        // 0..viewportHeight, just as horizontal moves are clamped to 0..viewportWidth.
        val panStep = density.dpToPx(36)

        // Event type 2 is key down
        if (KeyEventUtils.actionOf(event) != 2) return false

        // Runs before the key code is checked, so outside PAN_CURSOR every key-down is counted,
        // including Back and unhandled keys.
        if (modeState.value != ReaderMode.PAN_CURSOR) moveCount.value = moveCount.value + 1
        
        // Both page directions step from this snapshot of the index.
        val pageIndex = state.value.currentPageIndex

        // The cursor is centred only on the first key-down. Switching from ZOOM to PAN_CURSOR
        // centres it again.
        if (!panStarted.value) {
            panX.setPanX(viewportWidth / 2.0f)
            panY.setPanY(viewportHeight / 2.0f)
            panStarted.value = true
        }
        // This is the zoom floor. Landing on it while zooming out also zeroes both scroll offsets.
        val COMPLETE_SCALE = 1.0f

        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBack()
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                when (modeState.value) {
                    ReaderMode.PAGE_TURN -> controlsVisible.value = !controlsVisible.value
                    ReaderMode.ZOOM -> {
                        // Zoom rises in 0.25 steps capped at 4.0, so going from 1.0 to the cap
                        // takes 12 presses, and at 4.0 further presses change nothing.
                        val next = (zoomScale.floatValue + 0.25f).coerceAtMost(4.0f)
                        zoomScale.floatValue = next
                    }

                    ReaderMode.PAN_CURSOR -> {
                        panY.setPanY((panY.floatValue - panStep).coerceIn(0.0f, maxPanY))
                        // The offset grows with zoom and with the cursor's distance from centre.
                        // With a height of 1080, panY of 440 and scale 2.0, it is (2 − 1) × (540 −
                        // 440) = 100. At scale 1.0 it is always 0.
                        val targetScrollY = (zoomScale.floatValue - 1.0f) * (viewportHeight / 2.0f - panY.floatValue)
                        scrollY.floatValue = targetScrollY
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (modeState.value) {
                    ReaderMode.PAGE_TURN -> controlsVisible.value = !controlsVisible.value
                    ReaderMode.ZOOM -> {
                        val next = (zoomScale.floatValue - 0.25f).coerceAtLeast(1.0f)
                        zoomScale.floatValue = next
                        // The exact float comparison holds because coerceAtLeast returns exactly
                        // 1.0f at the floor, and 1.25 − 0.25 is exactly representable.
                        if (zoomScale.floatValue == COMPLETE_SCALE) {
                            scrollX.floatValue = 0.0f
                            scrollY.floatValue = 0.0f
                        }
                    }

                    ReaderMode.PAN_CURSOR -> {
                        panY.setPanY((panY.floatValue + panStep).coerceIn(0.0f, maxPanY))
                        val targetScrollY = (zoomScale.floatValue - 1.0f) * (viewportHeight / 2.0f - panY.floatValue)
                        scrollY.floatValue = targetScrollY
                    }
                }
                return true
            }

            // Controls are shown when entering ZOOM or PAGE_TURN and hidden when entering
            // PAN_CURSOR.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                when (modeState.value) {
                    ReaderMode.PAGE_TURN -> {
                        controlsVisible.setControlsVisible(true)
                        modeState.value = ReaderMode.ZOOM
                    }

                    ReaderMode.ZOOM -> {
                        modeState.value = ReaderMode.PAN_CURSOR
                        // Scroll offsets are not reset here, so they keep their values until the
                        // first pan move recomputes them from the centred cursor.
                        panX.setPanX(viewportWidth / 2.0f)
                        panY.setPanY(viewportHeight / 2.0f)
                        controlsVisible.setControlsVisible(false)
                    }

                    ReaderMode.PAN_CURSOR -> {
                        controlsVisible.setControlsVisible(true)
                        modeState.value = ReaderMode.PAGE_TURN
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // In ZOOM, left and right return false, leaving the event unconsumed for other
                // handlers.
                return when (modeState.value) {
                    // At index 0 the page stays put and reachedStart is raised instead. This
                    // handler only sets the edge flags to true and never clears them.
                    ReaderMode.PAGE_TURN -> {
                        // Page Turn mode: navigate to previous page
                        if (pageIndex > 0) {
                            state.update { it.copy(currentPageIndex = pageIndex - 1) }
                            controller.saveToHistory()
                            resetPageState(
                                viewportWidth,
                                viewportHeight,
                                zoomScale,
                                scrollX,
                                scrollY,
                                panX,
                                panY,
                            )
                        } else {
                            reachedStart.value = true
                        }
                        true
                    }

                    ReaderMode.PAN_CURSOR -> {
                        // Pan mode: move cursor left
                        panX.setPanX((panX.floatValue - panStep).coerceIn(0.0f, viewportWidth))
                        val scale = zoomScale.floatValue
                        // Same formula as vertically. Moving the cursor left of centre yields a
                        // positive scrollX once scale is above 1.
                        val targetScrollX = (scale - 1.0f) * (viewportWidth / 2.0f - panX.floatValue)
                        scrollX.floatValue = targetScrollX
                        true
                    }

                    ReaderMode.ZOOM -> {
                        false
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return when (modeState.value) {
                    // The bound is pages.size − 1, so with an empty page list index 0 fails the
                    // check and reachedEnd is set rather than moving.
                    ReaderMode.PAGE_TURN -> {
                        // Page Turn mode: navigate to next page
                        if (pageIndex < state.value.pages.size - 1) {
                            state.update { it.copy(currentPageIndex = pageIndex + 1) }
                            controller.saveToHistory()
                            resetPageState(
                                viewportWidth,
                                viewportHeight,
                                zoomScale,
                                scrollX,
                                scrollY,
                                panX,
                                panY,
                            )
                        } else {
                            reachedEnd.value = true
                        }
                        true
                    }

                    ReaderMode.PAN_CURSOR -> {
                        // Pan mode: move cursor right
                        panX.setPanX((panX.floatValue + panStep).coerceIn(0.0f, viewportWidth))
                        val scale = zoomScale.floatValue
                        val targetScrollX = (scale - 1.0f) * (viewportWidth / 2.0f - panX.floatValue)
                        scrollX.floatValue = targetScrollX
                        true
                    }

                    ReaderMode.ZOOM -> {
                        false
                    }
                }
            }
        }
        // Keys not listed above fall through unconsumed, although outside PAN_CURSOR they have
        // already bumped moveCount.
        return false
    }
}
