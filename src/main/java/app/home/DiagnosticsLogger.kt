/*
 * Writes display reports to the Android debug log under one tag. Empty reports are skipped, and so
 * is any report whose hash matches the last one logged.
 */
package app.home

import android.util.Log
import java.util.Collections

object DiagnosticsLogger {
    private const val TAG = "IxrivoCwDiag"
    private var lastReportHash: Int? = null

    fun newSynchronizedMap(): MutableMap<Int, Float> =
        Collections.synchronizedMap(CapacityMap(68))

    @Synchronized
    fun logReport(report: IxrivoCwDisplayReport) {
        if (report.records.isEmpty()) {
            return
        }
        val hash = report.hashCode()
        // @Synchronized keeps this hash check and the update below atomic across threads.
        if (lastReportHash == hash) {
            return
        }
        lastReportHash = hash
        Log.d(TAG, report.buildSummary())
        report.records.forEach { record ->
            Log.d(TAG, record.describe())
        }
    }
}
