/*
 * Holds an API reply's status code, body and headers, plus a soft-success flag.
 */
package app.ixrivo

internal data class IxrivoApiResponse(
    val status: Int,
    val body: String,
    val headers: LinkedHashMap<String, String>,
    val isSoftSuccess: Boolean
)
