/*
 * Turns key-down events into state changes for three unrelated screens, picked by the constructor
 * used and stored as mode. Mode 0 maps back, select, media and D-pad keys onto two Boolean holders
 * and a stepped value whose size grows with key repeat. Mode 1 steps through a server list and
 * throttles auto-repeat. Mode 2 bumps a holder on navigation keys, then follows the menu-key and
 * dispatcher sequence of BackKeyHandler. Fields are loosely typed and cast back per mode, so their
 * names fit only some modes.
 */
package app.ui.detail2

import android.os.SystemClock
import app.retry.CodeHelpers
import app.ui8.SelectKeyPredicate2
import app.ui8.StateChecks
import app.state.l1_2
import app.state.t1_2
import app.state.u1_2
import java.util.concurrent.atomic.AtomicLong
import keyscroll.KeyEventDispatcher
import modifier.KeyCodes
import modifier.KeyEventUtils
import androidx.compose.ui.input.key.KeyEvent
class KeyNavHandler : (KeyEvent) -> Any? {
    val mode: Int
    val onSelect: (() -> Unit)?
    val enabled: Boolean
    val state: Any?
    val expanded: Any?
    val source: Any?
    val onMove: Any?

    constructor(state: AtomicLong, onSelect: () -> Unit, expanded: List<*>, source: String?, enabled: Boolean, onMove: (String?) -> Unit) {
        this.mode = 1
        this.state = state
        this.onSelect = onSelect
        this.expanded = expanded
        this.source = source
        this.enabled = enabled
        this.onMove = onMove
    }

    constructor(onSelect: () -> Unit, enabled: Boolean, state: MutableState<Boolean>, expanded: MutableState<Boolean>, source: u1_2, onMove: t1_2) {
        this.mode = 0
        this.onSelect = onSelect
        this.enabled = enabled
        this.state = state
        this.expanded = expanded
        this.source = source
        this.onMove = onMove
    }

    constructor(enabled: Boolean, onSelect: (() -> Unit)?, source: KeyEventDispatcher, state: MutableState<Boolean>, onMove: t1_2, expanded: MutableState<Boolean>) {
        this.mode = 2
        this.enabled = enabled
        this.onSelect = onSelect
        this.source = source
        this.state = state
        this.onMove = onMove
        this.expanded = expanded
    }

    override fun invoke(wrapper: KeyEvent): Any? {
        val event = wrapper.event
        return when (mode) {
            0 -> {
                val isHoldingButtonHolder = onMove as t1_2
                val longPressDelayHolder = source as u1_2
                val isSelectedHolder = state as l1_2<Boolean>
                val isExpandedHolder = expanded as l1_2<Boolean>
                // Only key-down (action 0) does anything; releases return false. With enabled
                // false, every key except back (4) and escape (111) returns false untouched. Those
                // two always call onSelect, which must then be non-null.
                if (event.action == 0) {
                    val keyCode = event.keyCode
                    var isHandled = true
                    when (keyCode) {
                        4, 111 -> {
                            onSelect!!.invoke()
                        }
                        // Enter, media play/pause, numpad enter and D-pad center toggle the
                        // selected holder and set the expanded holder. 126 forces selected false
                        // and 127 forces it true.
                        66, 85, 160, 23 -> {
                            if (!enabled) return false
                            isSelectedHolder.value = !isSelectedHolder.value
                            isExpandedHolder.value = true
                        }
                        126 -> {
                            if (!enabled) return false
                            isSelectedHolder.value = false
                        }
                        127 -> {
                            if (!enabled) return false
                            isSelectedHolder.value = true
                        }
                        19 -> {
                            if (!enabled) return false
                            isExpandedHolder.value = true
                        }
                        20 -> {
                            if (!enabled) return false
                            isExpandedHolder.value = false
                        }
                        21 -> {
                            if (!enabled) return false
                            val repeatCount = event.repeatCount
                            // The step grows with repeatCount: 0–1 gives 3000, 2–5 gives 5000,
                            // 6–11 gives 8000 and 12 or more gives 12000, negated for left (21).
                            // For example, left held with repeatCount 7 passes -8000. Afterwards
                            // CodeHelpers.addToHolder(1, ...) updates the other holder.
                            val delayMs = if (repeatCount >= 12) -20 * 600L else if (repeatCount >= 6) -20 * 400L else if (repeatCount >= 2) -20 * 250L else -20 * 150L
                            longPressDelayHolder.i(delayMs)
                            CodeHelpers.addToHolder(1, isHoldingButtonHolder)
                            isExpandedHolder.value = true
                        }
                        22 -> {
                            if (!enabled) return false
                            val repeatCount = event.repeatCount
                            val delayMs = if (repeatCount >= 12) 20 * 600L else if (repeatCount >= 6) 20 * 400L else if (repeatCount >= 2) 20 * 250L else 20 * 150L
                            longPressDelayHolder.i(delayMs)
                            CodeHelpers.addToHolder(1, isHoldingButtonHolder)
                            isExpandedHolder.value = true
                        }
                        else -> isHandled = false
                    }
                    // Unlisted keys return false so they can reach other handlers.
                    return isHandled
                }
                false
            }
            1 -> {
                // state holds the uptime of the last accepted auto-repeat and expanded the server
                // list. source is the current server, and enabled swaps the directions of left and
                // right.
                val lastPressTimeHolder = state as AtomicLong
                val servers = expanded as List<*>
                if (event.action == 0) {
                    // Repeats within 112 ms of the last accepted one are consumed with no effect.
                    // First presses (repeatCount 0) are never throttled and do not update the
                    // timestamp.
                    if (event.repeatCount > 0) {
                        val now = SystemClock.uptimeMillis()
                        if (now - lastPressTimeHolder.get() < 112) return true
                        lastPressTimeHolder.set(now)
                    }
                    val key = KeyEventUtils.toKey(event.keyCode)
                    if (KeyCodes.keysEqual(key, KeyCodes.DPAD_CENTER)) {
                        // D-pad center calls onSelect but does not return. It falls through and
                        // returns false, even with an empty list.
                        onSelect!!.invoke()
                    }
                    if (!servers.isEmpty()) {
                        // The leading null entry is selectable like any server. If source is
                        // absent, indexOf gives -1: a step toward higher indices selects the null
                        // entry, and a step toward lower ones does nothing.
                        val allServers = listOf(null) + servers
                        val currentIndex = allServers.indexOf(source as String?)
                        val key2 = KeyEventUtils.toKey(event.keyCode)
                        val select = onMove as (Any?) -> Unit
                        // With enabled, left moves to a higher index and right to a lower one;
                        // without it, the reverse. Example: servers [a, b] and source a give
                        // [null, a, b] with index 1, so left selects b when enabled and null
                        // otherwise. Left and right return true even when already at an end.
                        if (KeyCodes.keysEqual(key2, KeyCodes.DPAD_LEFT)) {
                            if (enabled) {
                                if (currentIndex < allServers.lastIndex) {
                                    select(allServers[currentIndex + 1])
                                }
                            } else if (currentIndex > 0) {
                                select(allServers[currentIndex - 1])
                            }
                            return true
                        }
                        if (KeyCodes.keysEqual(key2, KeyCodes.DPAD_RIGHT)) {
                            if (enabled) {
                                if (currentIndex > 0) {
                                    select(allServers[currentIndex - 1])
                                }
                            } else if (currentIndex < allServers.lastIndex) {
                                select(allServers[currentIndex + 1])
                            }
                            return true
                        }
                        return false
                    }
                    return false
                }
                false
            }
            else -> {
                val holder3 = onMove as t1_2
                val holder2 = expanded as l1_2<Boolean>
                val action = event.action
                val card = onSelect
                if (action == 0) {
                    // When enabled and StateChecks.isSet(state) holds, back (4) and D-pad keys (19
                    // to 22) call CodeHelpers.addToHolder(1, holder3). They are not consumed here
                    // and continue into the checks below.
                    if (enabled) {
                        val shouldNavigate = StateChecks.isSet(state as l1_2<Boolean>)
                        if (shouldNavigate) {
                            val keyCode = event.keyCode
                            if (keyCode == 4) {
                                CodeHelpers.addToHolder(1, holder3)
                            }
                            else if (keyCode in 19..22) {
                                CodeHelpers.addToHolder(1, holder3)
                            }
                        }
                    }

                    // From here the flow matches BackKeyHandler mode 3: a menu press sets holder2
                    // and calls card, and dispatch uses SelectKeyPredicate2 with the number 20. A
                    // null card leaves only the release clean-up.
                    if (card != null) {
                        val keyCode = event.keyCode
                        if (keyCode == 82) {
                            holder2.value = true
                            card()
                            return true
                        }
                    }
                }

                if (card != null) {
                    val dispatched = (source as KeyEventDispatcher).dispatch(
                        event,
                        SelectKeyPredicate2,
                        CollectionUiState(card, holder2, 20)
                    )

                    if (dispatched) {
                        if (event.action == 1) {
                            holder2.value = false
                        }
                        return true
                    }
                }

                // Only a release while holder2 is set gets past here. Releasing a select key or
                // the menu key clears holder2 and is consumed.
                if (event.action != 1 || !holder2.value) {
                    return false
                }

                val keyCode = event.keyCode
                if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
                    holder2.value = false
                    return true
                }

                if (event.keyCode == 82) {
                    holder2.value = false
                    return true
                }

                false
            }
        }
    }
}
