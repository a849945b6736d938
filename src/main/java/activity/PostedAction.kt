package activity

import com.teltavan.tv.MainActivity

/**
 * Work MainActivity posts to its window's decor view, so it runs once the first layout pass is
 * done. Kind 1 reports the activity fully drawn (start-up ends with the first frame of content).
 */
class PostedAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.reportFullyDrawn()
        }
    }
}
