package bellebex

import capabilities.supports
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import java.util.concurrent.atomic.AtomicReference

class StreamCacheAvailability(
    private val dataStore: BellebexSettingsStore,
    private val streamBadgeSettingsDataStore: StreamBadgeSettingsDataStore,
    val formatter: StreamBadgeFormatter
) {
    private val settingsCache = AtomicReference<Any?>()

    companion object {
        // Direct bellebex streams always count as cached; locally resolved ones only when their
        // provider supports local torrent cache checks and the check is no longer running.
        fun isCachedOnBellebex(stream: Stream): Boolean {
            // A stream that is neither direct bellebex nor awaiting local resolution falls through
            // and returns false.
            if (!stream.isDirectBellebex) {
                if (stream.needsLocalBellebexResolve()) {
                    val s = stream.bellebexCacheStatus
                    return if (s == null) {
                        false
                    } else {
                        // An unknown provider id gives false rather than throwing.
                        val m = BellebexProviders.findProvider(s.providerId)
                        if (m == null) {
                            false
                        } else if (!m.supports(BellebexCapability.LocalTorrentCacheCheck)) {
                            false
                        } else {
                            // Any state other than CHECKING counts as cached here, not only a
                            // positive result.
                            s.state != StreamBellebexCacheState.CHECKING
                        }
                    }
                }
                return false
            }
            return true
        }
    }
}
