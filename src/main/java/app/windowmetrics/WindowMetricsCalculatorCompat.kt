/*
 * Serves density and bounds from WindowManager's current window metrics. computeWindowMetrics
 * first picks which window manager to ask, based on whether the context is a UI context.
 */
package app.windowmetrics

import android.content.ContextWrapper
import android.view.WindowManager
import app.metrics.WindowMetrics

/**
 * Reads density and bounds from [WindowManager.getCurrentWindowMetrics]. A context that is not a
 * UI context uses the window manager of its application context.
 */
class WindowMetricsCalculatorCompat : DensityCompatHelper, WindowMetricsSource {

    /**
     * Always asks the given context's own window manager, without the UI-context check that
     * computeWindowMetrics applies.
     */
    override fun density(context: ContextWrapper): Float {
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
    }

    override fun computeWindowMetrics(
        context: ContextWrapper,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val wm: WindowManager
        // Activities and window contexts are UI contexts; any other context is redirected to the
        // application context's window manager.
        if (context.isUiContext) {
            wm = context.getSystemService(WindowManager::class.java)
        } else {
            wm = context.applicationContext.getSystemService(WindowManager::class.java)
        }

        // Density and bounds come from two separate getCurrentWindowMetrics calls, each a fresh
        // snapshot.
        val density = wm.currentWindowMetrics.density
        val currentBounds = wm.getCurrentWindowMetrics().bounds

        return WindowMetrics(currentBounds, density)
    }

    /**
     * No instance state exists, so the two instances are interchangeable.
     */
    companion object {
        @JvmField
        val INSTANCE: WindowMetricsCalculatorCompat = WindowMetricsCalculatorCompat()

        @JvmField
        val ALTERNATE_INSTANCE: WindowMetricsCalculatorCompat = WindowMetricsCalculatorCompat()
    }
}
