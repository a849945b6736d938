/*
 * HTTP range fetch outcome; defaults describe a failed, unsatisfied fetch.
 */
package autonext

data class HttpRangeFetchResult(
    val success: Boolean = false,
    val totalContentLength: Long? = null,
    val rangeSatisfied: Boolean = false
)
