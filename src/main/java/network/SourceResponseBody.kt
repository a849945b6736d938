/*
 * Response body backed by a buffered source; closing it closes that source.
 */
package network

import okio.BufferedSource

data class SourceResponseBody(
    val source: BufferedSource,
) : AutoCloseable {
    override fun close() = source.close()
}
