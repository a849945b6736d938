/*
 * Holds one timestamped phase record with its elapsed time; message, progress and detail may each
 * be null.
 */
package app.player

data class PlayerLoadingDiagnosticEvent(
    val timeMs: Long,
    val elapsedMs: Long,
    val phase: String,
    val message: String?,
    val progress: Float?,
    val detail: String?
)
