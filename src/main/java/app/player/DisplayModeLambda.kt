/*
 * Returns the activity's current display mode ID when mode is 0 or 1, otherwise the whole mode
 * object, and null when there is no display.
 */
package app.player

import android.app.Activity

class DisplayModeLambda(
    private val mode: Int,
    private val activity: Activity,
) {
    operator fun invoke(): Any? {
        val display = activity.window?.decorView?.display ?: return null
        return if (mode == 0 || mode == 1) display.mode?.modeId else display.mode
    }
}
