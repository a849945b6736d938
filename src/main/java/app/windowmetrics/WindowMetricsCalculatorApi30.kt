/*
 * Answers bounds queries from WindowManager's current window metrics, while density for
 * computeWindowMetrics comes from the context's resources instead.
 */
package app.windowmetrics

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.WindowManager
import app.metrics.WindowMetrics

/**
 * Provides window bounds and metrics from [WindowManager.getCurrentWindowMetrics], taking the
 * density from the context's display metrics.
 */
class WindowMetricsCalculatorApi30 : WindowMetricsCalculator, WindowMetricsSource {

    /**
     * Reads the window manager of the activity itself, so bounds describe that activity's window.
     */
    override fun currentBounds(activity: Activity): Rect {
        return activity.getSystemService(WindowManager::class.java).getCurrentWindowMetrics().bounds
    }

    override fun computeWindowMetrics(
        context: ContextWrapper,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val wm = context.getSystemService(WindowManager::class.java)

        // Density comes from resources display metrics rather than from the window metrics object,
        // unlike WindowMetricsCalculatorCompat.
        val density = context.getResources().displayMetrics.density
        val currentBounds = wm.getCurrentWindowMetrics().bounds

        return WindowMetrics(currentBounds, density)
    }

    /**
     * The class holds no fields, so both instances behave identically.
     */
    companion object {
        @JvmField
        val INSTANCE: WindowMetricsCalculatorApi30 = WindowMetricsCalculatorApi30()

        @JvmField
        val ALTERNATE_INSTANCE: WindowMetricsCalculatorApi30 = WindowMetricsCalculatorApi30()
    }
}
