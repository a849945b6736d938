/*
 * Holds one log tag: the simple class name of WindowMetricsCalculator, exposed as a static field.
 */
package app.windowmetrics

object LogTag {

    @JvmField
    val TAG: String = WindowMetricsCalculator::class.java.simpleName
}
