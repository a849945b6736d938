/*
 * Turns a MutableState into a one-argument function whose action depends on kind. Most kinds write
 * into state, either a constant, the argument, or a value read from it, and then return Unit. Kind
 * 1, and any kind not listed, instead read state's value as a map or a function and return the
 * result.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.MetaPreview
import event.ItemEvent
import app.home.ContentKeys
import playback.ActivePlaybackSession
import app.state.MutableState
import app.util3.MiscHelpers
import app.util3.SelectionPair

class ValueSetter(
    val state: MutableState<Any?>?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Both Boolean parameters are ignored. This constructor always yields kind 14.
     */
    constructor(flag: Boolean, otherFlag: Boolean, state: MutableState<Any?>?) : this(state, 14)

    override operator fun invoke(p1: Any?): Any? {
        val p = p1
        when (kind) {
            0 -> { // onSuccess
                state!!.value = false
            }
            3 -> { // onSuccess
                state!!.value = true
            }
            4 -> { // onError
                state!!.value = true
            }
            5 -> {
                state!!.value = if ((p as SelectionPair).selectSecond) p.second else p.first
            }
            // The state must hold an (ItemEvent) -> Unit handler, which gets the argument. A null
            // value makes the cast throw.
            7 -> {
                (state!!.value as (ItemEvent) -> Unit)(p as ItemEvent)
            }
            8 -> { // onError
                state!!.value = true
            }
            9 -> { // onError
                state!!.value = true
            }
            11 -> { // onError
                state!!.value = true
            }
            2 -> {
                state!!.value = p as Boolean
            }
            6 -> {
                // The state may be absent here; the list is then dropped.
                if (state != null) {
                    state.value = p as List<*>
                }
            }
            10 -> {
                // Kinds 10 and 13 behave the same: each copies the session's isEnabled into state.
                state!!.value = (p as ActivePlaybackSession).isEnabled
            }
            13 -> {
                state!!.value = (p as ActivePlaybackSession).isEnabled
            }
            12 -> {
                // Kinds 12 and 14 hand the session and the state, which may be null, to
                // MiscHelpers.setStateValue.
                MiscHelpers.setStateValue(p as ActivePlaybackSession, state)
            }
            14 -> {
                MiscHelpers.setStateValue(p as ActivePlaybackSession, state)
            }
            1 -> {
                val preview = p as MetaPreview
                // The key is built from the preview's id and apiType. Only an entry equal to true
                // returns true, so a missing key or a null entry returns false.
                return (state!!.value as Map<*, *>)[ContentKeys.keyOf(preview.id, preview.apiType)] == true
            }
            else -> {
                // Any unlisted kind, for example 15 or -1, calls state's value as a (Float) ->
                // Float on the argument and returns the result.
                return (state!!.value as (Float) -> Float)(p as Float)
            }
        }
        return Unit
    }
}
