/*
 * Holds a FullyDrawnReporter open until a predicate returns true. Construction registers a
 * reporter and evaluates the predicate under snapshot observation, so any change to state it read
 * re-runs the check. When the check passes, the reporter is released and observation stops. The
 * object is also the report-drawn listener, which only stops the observer.
 */
package app.tv.ui

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.teltavan.tv.data.local.IndexedLambdaDispatcher

class ReporterObserver(
    private val reporter: FullyDrawnReporter,
    private val predicate: () -> Boolean
) : () -> Unit {

    private val observer: SnapshotStateObserver = SnapshotStateObserver(IndexedLambdaDispatcher(5))

    /**
     * Passed as the change callback, so a change to any state the predicate read calls
     * observeReporter again with that predicate.
     */
    private val checkReporter: (() -> Boolean) -> Unit = ::observeReporter

    fun release() {
        observer.clear(predicate)
        val hasReported = reporter.isFullyDrawnReported
        // removeReporter runs only while the report is still pending, undoing the addReporter from
        // init.
        if (!hasReported) {
            reporter.removeReporter()
        }
        observer.clear()
        observer.stop()
    }

    init {
        observer.start()
        reporter.addOnReportDrawnListener(this)
        val hasReported = reporter.isFullyDrawnReported
        if (!hasReported) {
            reporter.addReporter()
            observeReporter(predicate)
        }
    }

    // Re-evaluates the predicate whenever the state it reads changes.
    private fun observeReporter(predicate: () -> Boolean) {
        var released = false
        observer.observeReads(predicate, checkReporter) { released = predicate() }
        if (released) {
            release()
        }
    }

    override fun invoke() {
        observer.clear()
        observer.stop()
    }
}
