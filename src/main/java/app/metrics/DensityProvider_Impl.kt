/*
 * Picks a density helper by platform level: devices at or above the UPSIDE_DOWN_CAKE API level get
 * WindowMetricsCalculatorCompat, and older ones get DensityHelperLegacy.
 */
package app.metrics

import android.os.Build

import app.windowmetrics.DensityCompatHelper
import app.windowmetrics.DensityHelperLegacy
import app.windowmetrics.WindowMetricsCalculatorCompat

class DensityProviderImpl : DensityProvider {
    val densityCompatHelper: DensityCompatHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        WindowMetricsCalculatorCompat
    } else {
        DensityHelperLegacy
    }

    init {
        arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)
    }
}
