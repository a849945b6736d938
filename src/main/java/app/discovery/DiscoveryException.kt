/*
 * Discovery error carrying its DiscoveryFailure, optional status code and cause.
 */
package app.discovery

class DiscoveryException(
    val failure: DiscoveryFailure,
    val statusCode: Int? = null,
    cause: Throwable? = null
) : Exception(failure.name, cause)
