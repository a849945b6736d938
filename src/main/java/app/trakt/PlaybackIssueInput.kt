/*
 * Holds nullable details of one playback load, from host and HTTP method through position, length
 * and byte counts, plus the response header names.
 */
package app.trakt

data class PlaybackIssueInput(
    val host: String?,
    val scheme: String?,
    val dataType: String?,
    val trackType: String?,
    val httpMethod: String?,
    val position: Long?,
    val length: Long?,
    val durationMs: Long?,
    val bytesLoaded: Long?,
    val responseHeaderNames: List<String>,
) {
    /**
     * Prints under the label PlaybackIssuePlaybackLoadInput, not the class name.
     */
    override fun toString(): String =
        "PlaybackIssuePlaybackLoadInput(host=$host, scheme=$scheme, dataType=$dataType, " +
            "trackType=$trackType, httpMethod=$httpMethod, position=$position, length=$length, " +
            "durationMs=$durationMs, bytesLoaded=$bytesLoaded, responseHeaderNames=$responseHeaderNames)"
}
