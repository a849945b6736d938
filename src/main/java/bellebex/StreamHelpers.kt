/*
 * Shared stream helpers for the bellebex cache check: rewriting streams across addon groups,
 * normalizing infohashes, and marking streams with the player-source cache state.
 */
package bellebex

import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import com.teltavan.tv.domain.model.StreamBellebexCacheStatus

internal object StreamHelpers {

    /**
     * Streams whose status is already in one of these settled outcomes are skipped when hashes are
     * gathered and results applied.
     */
    val cachedStates = setOf(StreamBellebexCacheState.CACHED, StreamBellebexCacheState.NOT_CACHED)

    fun mapStreams(
        addonStreams: List<AddonStreams>,
        transform: (Stream) -> Stream,
    ): List<AddonStreams> {
        return addonStreams.map { addonStream ->
            var anyChanged = false
            val newStreams = addonStream.streams.map { stream ->
                transform(stream).also { result ->
                    if (result != stream) {
                        anyChanged = true
                    }
                }
            }
            // A group is copied only when some transformed stream is unequal to its input, so
            // unchanged groups come back as the same instance.
            if (anyChanged) addonStream.copy(streams = newStreams) else addonStream
        }
    }

    /**
     * Gives null when the stream needs no local bellebex resolve or the hash is blank. For example,
     * " ABC " becomes "abc".
     */
    fun normalizedInfoHash(stream: Stream): String? = stream.effectiveInfoHash
        ?.trim()
        ?.lowercase()
        ?.takeIf { stream.needsLocalBellebexResolve() && it.isNotBlank() }

    /**
     * Replaces any existing cache status with PLAYER_SOURCE, whatever the credential.
     */
    fun playerSourceCacheStatus(
        stream: Stream,
        credential: BellebexCredential,
    ): Stream = stream.copy(
        bellebexCacheStatus = StreamBellebexCacheStatus(state = StreamBellebexCacheState.PLAYER_SOURCE),
    )

}
