/*
 * Describes one API call: method, path, query, body, whether it needs authentication, its retry
 * policy, and whether a scrobble-stop conflict counts as success.
 */
package app.ixrivo

internal data class IxrivoApiRequest(
    val method: HttpMethod2,
    val path: String,
    val query: Map<String, String> = emptyMap(),
    val body: String = "",
    val requiresAuthentication: Boolean = true,
    val retryPolicy: IxrivoRetryPolicy = IxrivoRetryPolicy.TRANSIENT_FAILURES,
    val scrobbleStopConflictIsSuccess: Boolean = false
)
