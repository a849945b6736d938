package network

/** A finished API call: its HTTP response and the decoded body, null when there is none. */
data class ApiResponse(
    val response: okhttp3.Response,
    val data: Any?,
)
