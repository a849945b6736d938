/*
 * Handles a key event by stepping the selection through episodes when kind is 0, or through
 * streams for any other kind. It reads the current id from the player state, finds it in the item
 * list, and calls selectEpisode or selectStream with the neighbouring id. The shared
 * lastRepeatTime throttles held keys across calls. The return value tells the caller whether the
 * key was consumed.
 */
package app.player

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicLong
import modifier.KeyCodes
import modifier.KeyEventUtils
import androidx.compose.ui.input.key.KeyEvent
class KeyEventHandler5(
    val lastRepeatTime: AtomicLong,
    val items: List<String>,
    val current: PlayerUiState,
    val wrapAround: Boolean,
    val focusState: MutableState<Boolean>,
    val onSelect: (String) -> Unit,
    val scope: CoroutineScope,
    val selectedState: MutableState<String?>,
    val itemList: List<Any?>,
    val itemMap: Map<String, Any?>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val event = (p1 as KeyEvent).event
        // Action 0 is the key-down action; key-up and other actions are left unhandled.
        if (event.action != 0) return false
        // Held keys move at most one step every 112 ms.
        if (event.repeatCount > 0) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // Only repeats are throttled, and a first press never updates the stored time.
            // Example: if the last accepted repeat was at 1000 ms, a repeat at 1050 ms is consumed
            // without moving, and one at 1120 ms goes through and stores 1120.
            if (uptimeMillis - lastRepeatTime.get() < 112L) {
                return true
            }
            lastRepeatTime.set(uptimeMillis)
        }
        val isSelectKey = KeyCodes.matches(KeyEventUtils.normalize(event.keyCode), KeyCodes.SELECT)

        if (isSelectKey) {
            // The select key only sets focus here; the key then falls through to the NEXT/PREVIOUS
            // checks and is reported unhandled unless it matches one of them.
            focusState.value = true
        }

        if (items.isEmpty()) {
            // With no items, nothing moves, but focus may already have been set above.
            return false
        }

        // The leading null entry stands for "nothing selected".
        val list = listOf<String?>(null) + items

        // Example: with items [a, b] the list is [null, a, b]; a current id of a gives index 1.
        val currentId = ( if(kind == 0) current.currentEpisodeId else current.currentStreamId )

        // This is -1 when the current id is not in the list, and 0 when it is null.
        val indexOf = list.indexOf(currentId)

        val key = KeyEventUtils.normalize(event.keyCode)

        // This stays true for NEXT and PREVIOUS even at an end where nothing moves, so those keys
        // are still consumed.
        var handled: Boolean = true

            if(KeyCodes.matches(key, KeyCodes.NEXT)){
                // wrapAround only sets the direction. When true, NEXT moves forward; when false,
                // it moves back. Neither wraps past an end. With [null, a, b] and a current: true
                // selects b, false selects null.
                if(wrapAround){
                    if(indexOf < list.lastIndex) {

                        (if(kind == 0) selectEpisode(
                            onSelect = onSelect,
                            scope = scope,
                            focusState = focusState,
                            selectedState = selectedState,
                            episodeResults = itemList,
                            episodeStreamsMap = itemMap,
                            episodeId =  list[indexOf + 1]
                        ) else
                            selectStream(
                                onSelect = onSelect,
                                scope = scope,
                                focusState = focusState,
                                selectedState = selectedState,
                                streamCandidates = itemList,
                                streamLabels = itemMap,
                                streamId = list[indexOf + 1]
                            )
                        )
                    }
                } else {
                    // A current id that is missing (-1) or null (0) cannot step back here.
                    if(indexOf > 0){
                        (if(kind == 0) selectEpisode(
                            onSelect = onSelect,
                            scope = scope,
                            focusState = focusState,
                            selectedState = selectedState,
                            episodeResults = itemList,
                            episodeStreamsMap = itemMap,
                            episodeId =  list[indexOf - 1]
                        ) else
                            selectStream(
                                onSelect = onSelect,
                                scope = scope,
                                focusState = focusState,
                                selectedState = selectedState,
                                streamCandidates = itemList,
                                streamLabels = itemMap,
                                streamId = list[indexOf - 1]
                            )
                        )
                    }
                }

            } else
                if(KeyCodes.matches(key, KeyCodes.PREVIOUS)){
                    // PREVIOUS mirrors NEXT: it moves back when wrapAround is true and forward
                    // when false.
                    if(wrapAround){
                        if (indexOf > 0) {
                            (if(kind == 0) selectEpisode(
                                onSelect = onSelect,
                                scope = scope,
                                focusState = focusState,
                                selectedState = selectedState,
                                episodeResults = itemList,
                                episodeStreamsMap = itemMap,
                                episodeId =  list[indexOf - 1]
                            ) else
                                selectStream(
                                    onSelect = onSelect,
                                    scope = scope,
                                    focusState = focusState,
                                    selectedState = selectedState,
                                    streamCandidates = itemList,
                                    streamLabels = itemMap,
                                    streamId =  list[indexOf - 1]
                                )
                                )

                        }
                    } else {
                        // If the current id is missing (-1), this selects index 0, the null entry.
                        if (indexOf < list.lastIndex) {
                            (if(kind == 0) selectEpisode(
                                onSelect = onSelect,
                                scope = scope,
                                focusState = focusState,
                                selectedState = selectedState,
                                episodeResults = itemList,
                                episodeStreamsMap = itemMap,
                                episodeId =  list[indexOf + 1]
                            )
                            else
                                selectStream(
                                onSelect = onSelect,
                                scope = scope,
                                focusState = focusState,
                                selectedState = selectedState,
                                streamCandidates = itemList,
                                streamLabels = itemMap,
                                streamId =  list[indexOf + 1]
                            )
                                )

                        }
                    }
                }
                else
                handled = false
        return handled
    }
}
