/*
 * Converts the incoming value by kind before handing it to the callback: session state for kinds
 * 0, 1 and 13, casts, halving, scaling by 1000 or a cache mode for the others, and a GestureNode's
 * target for any unlisted kind. A value of the wrong type throws ClassCastException.
 */
package app.discover

import app.gesture.GestureNode
import app.input.InputNode
import app.playback.ActivePlaybackSession
import com.teltavan.tv.data.local.CacheMode

class ValueAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> { val session = param as ActivePlaybackSession;callback(session.isPlaying() || session.isFocused()) }
            1 -> { val session = param as ActivePlaybackSession;callback(session.isFocused()) }
            2 -> callback(param as Boolean)
            3 -> callback(param as Int)
            // An Int of 3 becomes 1.5f.
            4 -> callback(param as Int /2f)
            5 -> callback(param as Int /2f)
            6 -> callback(param as Int)
            // 5 becomes 5000; values above 2147483 overflow Int and wrap.
            7 -> callback(param as Int*1000)
            8 -> callback(param as Int*1000)
            9 -> callback(param as Int*1000)
            10 -> callback(if(param as Boolean) CacheMode.AUTO else CacheMode.MANUAL)
            11 -> callback(param as Int*1000)
            12 -> callback(param as String)
            13 -> callback((param as ActivePlaybackSession).isPlaying())
            else -> { val f = (param as InputNode); if (f is GestureNode) {
                return callback(f.target) as Boolean } else error("Node is not a GestureNode instance") }
        };return Unit
    }
}
