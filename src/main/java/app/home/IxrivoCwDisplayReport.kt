package app.home

data class IxrivoCwDisplayDiagnosticReport(
    val hasLoadedRemoteProgress: Boolean,
    val displayedCount: Int,
    val records: List<DisplayDiagnosticRecord>
) {
    /**
     * The ixrivo count is the total number of records, so concerning never exceeds it. For example,
     * 5 records with 2 outside the set give ixrivo=5 concerning=2.
     */
    fun buildSummary(): String {
        // Records whose finding lies outside the expected set.
        val concerning = records.count { record ->
            record.finding !in setOf(
                DiagnosticFinding.CONSISTENT_NEXT_UP,
                DiagnosticFinding.NEWER_PLAYBACK_REWATCH,
                DiagnosticFinding.OPEN_PLAYBACK
            )
        }
        return "display-summary remoteLoaded=$hasLoadedRemoteProgress visible=$displayedCount ixrivo=${records.size} concerning=$concerning"
    }
}
