/*
 * Turns a Compose KeyEvent into a Boolean for one of three key behaviours chosen by kind, casting
 * the loosely typed value, other and callback fields differently in each branch. Kind 0 steps
 * through a list of episode ids with left and right and passes the neighbouring id to a callback.
 * Kind 1 moves focus up or down, or calls a back callback. Any other kind moves an index held in a
 * tracker and, when a confirm key is released, passes the item at that index to a callback. The
 * reverse flag mirrors directions in kinds 0 and 2, and in kind 1 it turns the whole branch on or
 * off.
 */
package app.player

import app.state.l1_2
import app.state.t1_2
import androidx.compose.ui.input.key.KeyEvent
import z1.x_2

/**
 * value, other and callback are cast inside invoke to types that depend on kind, so callers must
 * pass objects that match the kind they choose.
 */
internal class KeyEventHandler4(
    val kind: Int,
    val value: Any?,
    val other: Any?,
    val callback: Any?,
    val reverse: Boolean
) : Function1<KeyEvent, Boolean> {

    /**
     * Returns true only when the branch acted on the key; false leaves the event unconsumed for
     * other handlers.
     */
    override fun invoke(event: KeyEvent): Boolean {
        return when (kind) {
            0 -> {
                val nativeEvent = event.nativeKeyEvent
                val onEpisodeSelect = callback as (Int) -> Unit
                // A null value means no episode is current, and then neither direction selects
                // anything.
                val currentEpisodeId = value as Int?
                val allEpisodeIds = other as List<Int>
                var isNext = false
                var isPrev = false
                // Only key-down events (action 0) set a direction, so key-up events return false.
                // 21 and 22 are the Android D-pad left and right key codes, and reverse swaps
                // which of them means previous.
                if (nativeEvent.action == 0) {
                    isPrev = if (reverse) nativeEvent.keyCode == 22 else nativeEvent.keyCode == 21
                    isNext = if (reverse) nativeEvent.keyCode == 21 else nativeEvent.keyCode == 22
                }
                if (isPrev) {
                    if (currentEpisodeId != null && allEpisodeIds.isNotEmpty()) {
                        // indexOf gives -1 for an id that is not in the list, which fails the > 0
                        // test, so previous does nothing at the start of the list or for an
                        // unknown id. Example: ids [5, 8, 9] with current 8 gives index 1, which
                        // selects 5.
                        val currentIndex = allEpisodeIds.indexOf(currentEpisodeId)
                        if (currentIndex > 0) {
                            onEpisodeSelect(allEpisodeIds[currentIndex - 1])
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else if (isNext) {
                    if (currentEpisodeId != null && allEpisodeIds.isNotEmpty()) {
                        // For an unknown id, index -1 passes this bound check and selects the
                        // first id; at the last index nothing is selected. Example: ids [5, 8, 9]
                        // with current 9 gives index 2, which is not below 2, so the result is
                        // false.
                        val currentIndex = allEpisodeIds.indexOf(currentEpisodeId)
                        if (currentIndex < allEpisodeIds.size - 1) {
                            onEpisodeSelect(allEpisodeIds[currentIndex + 1])
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            1 -> {
                val keyEvent = event.nativeKeyEvent
                // Without reverse this branch consumes nothing, so the focus moves and the back
                // callback are all disabled.
                if (!reverse) return false
                when {
                    keyEvent.action == 0 -> {
                        val keyCode = keyEvent.keyCode
                        when (keyCode) {
                            19 -> {
                                // UP key
                                val upTarget = other as x_2?
                                if (upTarget == null) {
                                    // With no up target the key falls back to this optional
                                    // callback; if the callback is also null the event stays
                                    // unhandled.
                                    val onBack = callback as (() -> Unit)?
                                    if (onBack != null) {
                                        onBack()
                                        true
                                    } else false
                                } else {
                                    try {
                                        upTarget.requestFocus()
                                    } catch (e: Exception) {
                                        // Focus failures are ignored; the key still counts as handled.
                                    }
                                    true
                                }
                            }
                            20 -> {
                                // DOWN key
                                val downTarget = value as x_2?
                                if (downTarget == null) {
                                    // A missing down target leaves the key to other handlers;
                                    // unlike up, there is no fallback callback.
                                    false
                                } else {
                                    try {
                                        downTarget.requestFocus()
                                    } catch (e: Exception) {
                                        // Focus failures are ignored; the key still counts as handled.
                                    }
                                    true
                                }
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            else -> {
                // Moves the tracked index with NEXT/PREVIOUS and selects the item on CENTER/ENTER release.
                val nativeEvent = event.nativeKeyEvent
                // items comes from value's PlaylistState and is indexed by the tracker's intValue
                // on click, so that value must stay a valid index into items.
                val allEpisodeIds = (value as keyscroll.PlaylistState).items
                val focusTracker = other as t1_2
                
                // Moves happen only on key-down; key-up is kept for confirming the selection.
                val isHandled = if (modifier.KeyEventUtils.type(nativeEvent) == 2) { // KEY_DOWN
                    val keyCode = modifier.KeyCodes.codeOf(nativeEvent.keyCode)
                    when {
                        modifier.KeyCodes.matches(keyCode, modifier.KeyCodes.NEXT) -> {
                            // reverse swaps the step sign: with reverse, NEXT passes +1 to
                            // addToHolder, and without it -1. A +1 is passed only while intValue <
                            // size - 1 and a -1 only while intValue > 0. Example: with size 4,
                            // intValue 3 and reverse on, NEXT returns false and nothing changes.
                            val nextId = if (reverse) {
                                if (focusTracker.intValue < allEpisodeIds.size - 1) {
                                    app.retry.CodeHelpers.addToHolder(1, focusTracker)
                                    true
                                } else false
                            } else {
                                if (focusTracker.intValue > 0) {
                                    app.retry.CodeHelpers.addToHolder(-1, focusTracker)
                                    true
                                } else false
                            }
                            nextId
                        }
                        // Mirror of NEXT: the same bounds apply, with the opposite sign for each
                        // setting of reverse.
                        modifier.KeyCodes.matches(keyCode, modifier.KeyCodes.PREVIOUS) -> {
                            val prevId = if (reverse) {
                                if (focusTracker.intValue > 0) {
                                    app.retry.CodeHelpers.addToHolder(-1, focusTracker)
                                    true
                                } else false
                            } else {
                                if (focusTracker.intValue < allEpisodeIds.size - 1) {
                                    app.retry.CodeHelpers.addToHolder(1, focusTracker)
                                    true
                                } else false
                            }
                            prevId
                        }
                        else -> false
                    }
                } else if (modifier.KeyEventUtils.type(nativeEvent) == 1) { // KEY_UP
                    // Selection fires when CENTER or ENTER is released, not when it is pressed.
                    val isClick = modifier.KeyCodes.matches(modifier.KeyCodes.codeOf(nativeEvent.keyCode), modifier.KeyCodes.CENTER) ||
                                    modifier.KeyCodes.matches(modifier.KeyCodes.codeOf(nativeEvent.keyCode), modifier.KeyCodes.ENTER)
                    if (isClick) {
                        @Suppress("UNCHECKED_CAST")
                        val onEpisodeSelect = (callback as l1_2<*>).value as (Any?) -> Unit
                        onEpisodeSelect.invoke(allEpisodeIds[focusTracker.intValue])
                        true
                    } else false
                } else false
                
                isHandled
            }
        }
    }
}
