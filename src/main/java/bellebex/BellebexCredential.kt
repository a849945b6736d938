package bellebex

import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamClientResolve

/** A debrid service together with the user's API key for it. */
data class BellebexCredential(val provider: BellebexProviderInfo, val key: String) {
    /**
     * Marks a torrent stream to be resolved through this service when it is played; a stream
     * without an info hash comes back unchanged.
     */
    fun resolve(stream: Stream): Stream {
        if (!stream.needsLocalBellebexResolve()) return stream
        val clientResolve = stream.clientResolve
            ?: StreamClientResolve(infoHash = stream.effectiveInfoHash, fileIdx = stream.effectiveFileIdx)
        return stream.copy(clientResolve = clientResolve.copy(service = provider.id))
    }
}
