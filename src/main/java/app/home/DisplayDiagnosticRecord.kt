/*
 * Holds one diagnostic snapshot of a displayed item, comparing its seed, shown and furthest
 * episodes with the exact watch history.
 */
package app.home

internal data class IxrivoCwDisplayDiagnosticRecord(
    val key: String,
    val kind: DiagnosticKind,
    val origin: DiagnosticOrigin,
    val seed: EpisodeLocator?,
    val displayed: EpisodeLocator?,
    val exactWatchedCount: Int,
    val furthest: EpisodeLocator?,
    val seedInExactHistory: Boolean?,
    val displayedInExactHistory: Boolean,
    val finding: DiagnosticFinding,
) {
    /**
     * Builds a single log line. Null locators print "none", a null seedInExactHistory prints
     * "unknown", and kind and origin are lowercased.
     */
    fun describe(): String =
        "display key=$key item=${kind.name.lowercase()} origin=${origin.name.lowercase()} " +
            "seed=${seed?.formatLabel() ?: "none"} shown=${displayed?.formatLabel() ?: "none"} " +
            "exact=$exactWatchedCount furthest=${furthest?.formatLabel() ?: "none"} " +
            "seedInExact=${seedInExactHistory ?: "unknown"} " +
            "shownInExact=$displayedInExactHistory finding=${finding.name}"
}
