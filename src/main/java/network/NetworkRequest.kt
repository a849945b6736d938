/*
 * Describes an outgoing request; the body is optional and extras are required.
 */
package network

import request.RequestExtras

data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val body: NetworkRequestBody? = null,
    val extras: RequestExtras,
)
