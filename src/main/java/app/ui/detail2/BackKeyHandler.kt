/*
 * Routes key events for five near-identical variants picked by mode, each pairing a different
 * select-key predicate with the same shared Boolean state. A press of key code 82 (Android's menu
 * key) sets the state and calls onBack. Other events go to the dispatcher with a CollectionUiState
 * wrapping onBack, the state and a per-mode number. The state thus marks a press in progress. It
 * is cleared on the matching release, and that release is reported as handled. Returning true
 * consumes the event; false lets it propagate.
 */
package app.ui.detail2

import app.player.SelectKeyChecker
import app.ui5.KeySelectFunction
import app.ui5.SelectKeyPredicate
import app.ui8.SelectKeyFilter
import app.state.l1_2
import keyscroll.KeyEventDispatcher
import keyscroll.StringResources
import androidx.compose.ui.input.key.KeyEvent
/**
 * Modes 0 to 2 apply !! to onBack on every event, so they need it non-null. Mode 3 and above skip
 * the menu and dispatch steps when it is null and only clean up releases.
 */
class BackKeyHandler(val onBack: (() -> Unit)?, val dispatcher: KeyEventDispatcher, val visible: MutableState<Boolean>, val mode: Int) : (KeyEvent) -> Any? {

    override fun invoke(wrapper: KeyEvent): Any? {
        val event = wrapper.event
        return when (mode) {
            0 -> {
                val controlsVisibility = visible

                // Action 0 is Android's ACTION_DOWN and 1 is ACTION_UP. The state is set before
                // onBack runs, so it is already true while onBack executes.
                if (event.action == 0) {
                    val key2 = event.keyCode
                    if (key2 == 82) {
                        controlsVisibility.value = true
                        onBack!!.invoke()
                        return true
                    }
                }
                // The !! here runs for every event in this mode, not only for the menu key. When
                // dispatch returns true the event is taken: a taken release clears the state,
                // while a taken press leaves it unchanged.
                if (dispatcher.dispatch(
                        event,
                        SelectKeyFunction,
                        CollectionUiState(onBack!!, controlsVisibility, 1)
                    )
                ) {
                    if (event.action == 1) {
                        controlsVisibility.value = false
                    }
                    return true
                } else if (event.action == 1 && controlsVisibility.value) {
                    // Reached only when the dispatcher declined a release while the state is set.
                    // A select key (as judged by AutoStartMode here) or the menu key ends the
                    // press and is swallowed; any other release returns false.
                    val key2 = event.keyCode
                    if (AutoStartMode.isSelectKey(key2) || event.keyCode == 82) {
                        controlsVisibility.value = false
                        return true
                    }
                }
                return false
            }
            // Same sequence as mode 0, using SelectKeyPredicate, StringResources.isSelectKey and
            // the number 11.
            1 -> {
                val resumeSeek = visible

                if (event.action == 0) {
                    val key2 = event.keyCode
                    if (key2 == 82) {
                        resumeSeek.value = true
                        onBack!!.invoke()
                        return true
                    }
                }
                if (dispatcher.dispatch(
                        event,
                        SelectKeyPredicate,
                        CollectionUiState(onBack!!, resumeSeek, 11)
                    )
                ) {
                    if (event.action == 1) {
                        resumeSeek.value = false
                    }
                    return true
                } else if (event.action == 1 && resumeSeek.value) {
                    val key2 = event.keyCode
                    if (StringResources.isSelectKey(key2) || event.keyCode == 82) {
                        resumeSeek.value = false
                        return true
                    }
                }
                return false
            }
            // Same sequence as mode 1, using KeySelectFunction and the number 13.
            2 -> {
                val isPlaying = visible

                if (event.action == 0) {
                    val key2 = event.keyCode
                    if (key2 == 82) {
                        isPlaying.value = true
                        onBack!!.invoke()
                        return true
                    }
                }
                if (dispatcher.dispatch(
                        event,
                        KeySelectFunction,
                        CollectionUiState(onBack!!, isPlaying, 13)
                    )
                ) {
                    if (event.action == 1) {
                        isPlaying.value = false
                    }
                    return true
                } else if (event.action == 1 && isPlaying.value) {
                    val key2 = event.keyCode
                    if (StringResources.isSelectKey(key2) || event.keyCode == 82) {
                        isPlaying.value = false
                        return true
                    }
                }
                return false
            }
            3 -> {
                val mp = visible

                val action = event.action

                // With a null onBack, both the menu shortcut and dispatch are skipped, leaving
                // only the release clean-up below.
                if (onBack != null && action == 0) {
                    val key = event.keyCode
                    if (key == 82) {
                        mp.value = true
                        onBack()
                        return true
                    }
                }

                if (onBack != null) {
                    val dispatched = dispatcher.dispatch(
                        event,
                        SelectKeyChecker,
                        CollectionUiState(onBack, mp, 15)
                    )

                    if (dispatched) {
                        val action2 = event.action
                        if (action2 == 1) {
                            mp.value = false
                            return true
                        }
                        return true
                    }
                }

                if (event.action == 1 && mp.value) {
                    val key = event.keyCode
                    // 23, 66 and 160 are Android's DPAD_CENTER, ENTER and NUMPAD_ENTER, listed
                    // inline here instead of through a select-key helper.
                    if (key == 23 || key == 66 || key == 160 || key == 82) {
                        mp.value = false
                        return true
                    }
                }
                return false
            }
            else -> {
                // Same as mode 3 but dispatches with SelectKeyFilter and the number 23. Every mode
                // outside 0 to 3 lands here.
                val skipEvents = visible

                if (event.action == 0 && onBack != null) {
                    val key = event.keyCode
                    if (key == 82) {
                        skipEvents.value = true
                        onBack()
                        return true
                    }
                }

                if (onBack != null) {
                    val dispatched = dispatcher.dispatch(
                        event,
                        SelectKeyFilter,
                        CollectionUiState(onBack, skipEvents, 23)
                    )

                    if (dispatched) {
                        val action2 = event.action
                        if (action2 == 1) {
                            skipEvents.value = false
                            return true
                        }
                        return true
                    }
                }

                if (event.action == 1 && skipEvents.value) {
                    val key = event.keyCode
                    if (key == 23 || key == 66 || key == 160 || event.keyCode == 82) {
                        skipEvents.value = false
                        return true
                    }
                }
                return false
            }
        }
    }
}
