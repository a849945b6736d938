/*
 * Returns a list to its start. It cancels any job held in activeJob, sets listState.intValue to 0,
 * then scrolls playerController back by its current value twice, with a suspending wait between
 * the two scrolls.
 */
package app.ui8

import androidx.compose.foundation.gestures.scrollBy
import app.ui.detail2.awaitCondition
import kotlinx.coroutines.Job

class CardResetCoroutine(
    private val playerController: w.k2_2,
    private val sessionRepository: z1.x_2,
    private val activeJob: e1.l1_2<Job?>,
    private val listState: e1.t1_2
) {

    suspend fun run() {
        val activeJobValue = this.activeJob
        val job = activeJobValue.value
        if (job != null) {
            job.cancel()
        }
        this.listState.intValue = 0
        val state = this.playerController
        // Scroll back to the start, wait, then do it once more
        state.scrollBy((0 - state.value).toFloat())
        awaitCondition(2, this.sessionRepository)
        // value is read again after the wait, so a value of 120 at that point gives
        // scrollBy(-120f).
        state.scrollBy((0 - state.value).toFloat())
    }
}
