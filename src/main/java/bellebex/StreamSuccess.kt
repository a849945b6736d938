/*
 * Wraps a resolved stream as a ResolveResult, printed as Success(stream=...).
 */
package bellebex

import com.teltavan.tv.domain.model.Stream

/**
 * Successfully resolved [stream].
 */
data class StreamSuccess(val stream: Stream) : ResolveResult() {
    override fun toString(): String = "Success(stream=$stream)"
}
