/*
 * Carries playback error details, each of which may be null: message, error codes, exception and
 * cause classes, and HTTP status.
 */
package app.trakt

internal data class PlaybackIssueErrorInput(
    val displayMessage: String?,
    val errorCode: Int?,
    val errorCodeName: String?,
    val exceptionClass: String?,
    val causeClass: String?,
    val causeMessage: String?,
    val httpStatus: Int?
)
