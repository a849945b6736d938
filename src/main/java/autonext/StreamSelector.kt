package autonext

import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import kotlin.text.Regex
import kotlin.text.RegexOption

object StreamSelector {

    /** True when the settings allow a stream to be picked automatically. */
    fun isAutoSelectAllowed(playerSettings: PlayerSettings): Boolean {
        val binge = playerSettings.streamAutoPlayReuseBingeGroup &&
                playerSettings.streamAutoPlayPreferBingeGroupForNextEpisode
        // Reusing the last link or the binge group allows auto-select in every mode, including
        // MANUAL.
        if (playerSettings.streamReuseLastLinkEnabled || binge) {
            return true
        }
        return when (playerSettings.streamAutoPlayMode) {
            AutoPlayMode.MANUAL -> false
            AutoPlayMode.FIRST_STREAM -> true
            AutoPlayMode.REGEX_MATCH -> isValidRegex(playerSettings.streamAutoPlayRegex)
        }
    }

    /** True when the stream can be used for auto-play. */
    fun isPlayableStream(stream: Stream): Boolean {
        if (stream.isExternal) return false
        // A stream with no bellebex status (null state) passes this check. Only the explicit
        // UNCACHED, ERROR and CHECKING states reject it.
        val cacheState = stream.bellebexCacheStatus?.state
        if (cacheState == StreamBellebexCacheState.UNCACHED ||
            cacheState == StreamBellebexCacheState.ERROR ||
            cacheState == StreamBellebexCacheState.CHECKING
        ) {
            return false
        }
        return stream.streamUrl != null || stream.isTorrent || stream.isDirectBellebex
    }

    fun isValidRegex(regexPattern: String): Boolean {
        val raw = regexPattern.trim()
        // Patterns that are blank or contain no letter or digit are rejected even when they
        // compile. For example, ".*" fails this check.
        if (raw.isEmpty() || raw.none { it.isLetterOrDigit() }) return false
        return runCatching { Regex(raw, RegexOption.IGNORE_CASE) }.isSuccess
    }

    /**
     * Reorders addon streams: addons that provide at least one direct bellebex stream
     * come first, then the built-in HTTP addon, then the remaining addons in installed
     * order, and finally addons missing from the installed order.
     * An addon counts as bellebex if ANY of its streams are direct bellebex.
     */
    fun sortStreamsByAddonOrder(
        streams: List<AddonStreams>,
        installedOrder: List<String>
    ): List<AddonStreams> {
        if (streams.isEmpty()) return streams

        val orderIndex = HashMap<String, Int>(installedOrder.size)
        // A name listed more than once keeps its first index.
        installedOrder.forEachIndexed { index, name ->
            if (!orderIndex.containsKey(name)) orderIndex[name] = index
        }

        val bellebexAddons = ArrayList<AddonStreams>()
        val nonBellebexAddons = ArrayList<AddonStreams>()
        for (addon in streams) {
            if (addon.streams.any { it.isDirectBellebex }) {
                bellebexAddons.add(addon)
            } else {
                nonBellebexAddons.add(addon)
            }
        }

        val httpAddons = ArrayList<AddonStreams>()
        val normalAddons = ArrayList<AddonStreams>()
        for (addon in nonBellebexAddons) {
            if (addon.addonName == "TeltaVanHTTP") {
                httpAddons.add(addon)
            } else {
                normalAddons.add(addon)
            }
        }

        // This is only applied to addons that have an entry in orderIndex, so the sort key is
        // never null.
        val comparator = compareBy<AddonStreams> { orderIndex[it.addonName] }

        // With no installed order, the remaining addons keep their input order.
        if (installedOrder.isEmpty()) {
            return bellebexAddons + httpAddons + normalAddons
        }

        val orderedNormal = ArrayList<AddonStreams>()
        val unorderedNormal = ArrayList<AddonStreams>()
        for (addon in normalAddons) {
            if (orderIndex.containsKey(addon.addonName)) {
                orderedNormal.add(addon)
            } else {
                unorderedNormal.add(addon)
            }
        }
        val sortedOrdered = orderedNormal.sortedWith(comparator)
        // Bellebex and HTTP addons keep their input order. Only the remaining named addons are
        // sorted by installed position.
        return bellebexAddons + httpAddons + sortedOrdered + unorderedNormal
    }

    /**
     * Pick a stream to auto-play during an episode transition.
     */
    fun selectStream(
        streams: List<Stream>,
        mode: AutoPlayMode,
        regexPattern: String,
        source: PlaybackStreamState,
        installedAddonNames: Set<String>,
        selectedAddons: Set<String>,
        selectedPlugins: Set<String>,
        bingeGroup: String? = null,
        preferBingeGroup: Boolean = false,
        reuseBingeGroup: Boolean = false
    ): Stream? {
        if (streams.isEmpty()) return null

        // Plugins-only is handled like installed-addons-only.
        val effectiveSource = if (source == PlaybackStreamState.ENABLED_PLUGINS_ONLY) {
            PlaybackStreamState.INSTALLED_ADDONS_ONLY
        } else {
            source
        }

        // Names in installedAddonNames are checked against selectedAddons. All other names are
        // checked against selectedPlugins.
        val pool = when (effectiveSource) {
            PlaybackStreamState.INSTALLED_ADDONS_ONLY -> streams.filter { it.addonName in installedAddonNames }
            PlaybackStreamState.ENABLED_PLUGINS_ONLY -> streams.filter { it.addonName !in installedAddonNames }
            PlaybackStreamState.ALL -> streams
        }.filter { stream ->
            // An empty user selection means "allow all sources".
            val allowed = if (stream.addonName in installedAddonNames) {
                selectedAddons.isEmpty() || stream.addonName in selectedAddons
            } else {
                selectedPlugins.isEmpty() || stream.addonName in selectedPlugins
            }
            allowed
        }

        if (pool.isEmpty()) {
            return null
        }

        // A null or blank bingeGroup turns off binge matching.
        val binge = bingeGroup?.trim().orEmpty()
        if (preferBingeGroup && binge.isNotEmpty()) {
            // The binge group must match exactly, including case. The first playable stream in
            // pool order wins.
            val bingeMatch = pool.firstOrNull { stream ->
                stream.behaviorHints?.bingeGroup == binge && isPlayableStream(stream)
            }
            if (bingeMatch != null) return bingeMatch
            // Never fall through to regex/first-stream selection here.
            if (reuseBingeGroup) return null
        }

        if (mode == AutoPlayMode.MANUAL) return null

        return when (mode) {
            AutoPlayMode.MANUAL -> null
            AutoPlayMode.FIRST_STREAM -> pool.firstOrNull { isPlayableStream(it) }
            AutoPlayMode.REGEX_MATCH -> selectByRegex(pool, regexPattern)
        }
    }

    private fun selectByRegex(streams: List<Stream>, regexPattern: String): Stream? {
        // Match the whole displayed stream text.
        val raw = regexPattern.trim()
        // An invalid pattern gives no stream instead of throwing.
        val included = runCatching { Regex(raw, RegexOption.IGNORE_CASE) }.getOrNull() ?: return null

        // Simple "deny" support for lookaheads: (?!...(term)...)
        // Any captured term inside parentheses becomes a rejection token across the full text.
        val deniedTerms = Regex("""\(\?![^)]*?\(([^)]+)\)""")
            .findAll(raw)
            .map { it.groupValues[1].trim() }
            .filter { it.isNotEmpty() }
            .toList()
        // Denied terms are joined as regex alternatives inside word boundaries without escaping.
        // For example, "^(?!.*(cam)).*1080" yields the deniedRegex \b(cam)\b, so any stream text
        // with the word "CAM" is rejected.
        val deniedRegex = if (deniedTerms.isEmpty()) null else {
            Regex("""\b(${deniedTerms.joinToString("|")})\b""", RegexOption.IGNORE_CASE)
        }

        return streams
            .filter { stream ->
                if (!isPlayableStream(stream)) return@filter false
                // Fields are joined with spaces, and null fields become empty. The infoHash is
                // added only for torrents.
                val haystack = buildString {
                    append(stream.addonName).append(' ')
                    append(stream.name ?: "").append(' ')
                    append(stream.title ?: "").append(' ')
                    append(stream.description ?: "").append(' ')
                    append(stream.streamUrl ?: "")
                    if (stream.isTorrent) append(' ').append(stream.infoHash ?: "")
                }
                included.containsMatchIn(haystack) &&
                    (deniedRegex == null || !deniedRegex.containsMatchIn(haystack))
            }
            .firstOrNull { isPlayableStream(it) }
    }
}
