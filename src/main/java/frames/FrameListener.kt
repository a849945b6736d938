package frames

import android.util.Log
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats

/** Logs each janky frame JankStats reports for MainActivity's window, with its duration and states. */
class FrameListener : JankStats.OnFrameListener {
    override fun onFrame(volatileFrameData: FrameData) {
        // The FrameData object is reused for the next frame, so it is read here and not kept.
        if (volatileFrameData.isJank) {
            Log.d(TAG, volatileFrameData.toString())
        }
    }

    private companion object {
        const val TAG = "JankStats"
    }
}
