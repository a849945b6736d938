/*
 * Turns each scraper's batch of local results into Stream objects and sends them to a channel as
 * one AddonStreams under a single addon name. emit hands every collected pair to convertAndSend.
 * Bundled scrapers are skipped when any of their names or their id is disabled. Bundled streams
 * also get a bracketed source tag in their name and title. The host supplies the context used for
 * the unknown-quality label.
 */
package app.trakt

import android.util.Log
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.LocalScraperResult
import com.teltavan.tv.domain.model.PluginRepository
import com.teltavan.tv.domain.model.ProxyHeaders
import com.teltavan.tv.domain.model.ScraperInfo
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBehaviorHints
import com.teltavan.tv.domain.model.isBundledPhisher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class StreamResultCollector(
    val repositories: Map<String, PluginRepository>,
    val disabledProviders: Set<String>,
    val host: StreamRepository,
    val useRepositoryName: Boolean,
    val channel: Channel<AddonStreams>,
) : FlowCollector<Pair<ScraperInfo, List<LocalScraperResult>>> {

    override suspend fun emit(value: Pair<ScraperInfo, List<LocalScraperResult>>) = convertAndSend(value)

    suspend fun convertAndSend(pair: Pair<ScraperInfo, List<LocalScraperResult>>) {
        val (info, results) = pair
        // An empty batch sends nothing, so the channel never receives an AddonStreams with no
        // streams.
        if (results.isEmpty()) return
        val scrapers = repositories
        val bundled = isBundledPhisher(info, scrapers)
        val strippedName = info.name.removeSuffix("Provider")
        // Example: "IStreamFlareProvider" is stripped to "IStreamFlare" and then renamed to
        // "IStreamCDN". The rename ignores case.
        val internalName = strippedName
            .let { if (it.equals("IStreamFlare", ignoreCase = true)) "IStreamCDN" else it }
        val disabled = internalName in disabledProviders || strippedName in disabledProviders || info.id in disabledProviders
        // Only bundled scrapers are filtered here. A scraper that is not bundled still sends its
        // results even if its name is in disabledProviders.
        if (bundled && disabled) {
            Log.d("StreamRepositoryImpl", "Skipping disabled TeltaVanHTTP provider: $internalName")
            return
        }
        // Bundled scrapers always group under "TeltaVanHTTP". Otherwise the repository name is
        // used when requested and not blank, else the scraper name.
        val addonName = if (isBundledPhisher(info, scrapers)) "TeltaVanHTTP" else if (useRepositoryName) scrapers[info.repositoryId]?.name?.takeIf { it.isNotBlank() } ?: info.name else info.name
        val streams = results.map { result ->
            val displayName = result.title?.takeIf { it.isNotBlank() }
            val streamName = result.name?.takeIf { it.isNotBlank() }
            val quality = result.quality?.takeIf { it.isNotBlank() }
            // The fallback label is only shown in the name. Stream.quality and qualityValue still
            // see the raw, possibly null, quality.
            val displayQuality = quality ?: host.context.getString(R.string.stream_quality_unknown)
            val bundledPhfTag = addonName == "TeltaVanHTTP"
            val phfInternalSource = info.name.removeSuffix("Provider").let {
                if (bundledPhfTag && it.equals("IStreamFlare", ignoreCase = true)) "IStreamCDN" else it
            }

            val baseName = buildString {
                if (bundledPhfTag) {
                    append("[").append(phfInternalSource).append("] ")
                }
                append(streamName ?: displayName ?: info.name)
            }

            // Append the quality to the name unless it already contains it
            val finalStreamName = if (baseName.contains(displayQuality)) baseName else "$baseName - $displayQuality"
            val finalName = finalStreamName.takeIf { it.isNotBlank() }

            // For bundled streams the title prefers displayName over streamName, the opposite of
            // the order used for the name.
            val finalTitle = if (bundledPhfTag) "[$phfInternalSource] ${displayName ?: streamName ?: info.name}" else (displayName ?: streamName ?: info.name).takeIf { it.isNotBlank() }
            val effectiveUrl = result.url
            val subtitle = buildList {
                result.size?.let { add(it) }
                result.language?.let { add(it) }
            }.takeIf { it.isNotEmpty() }?.joinToString(" • ")

            // Pass the result's request headers on as proxy headers
            val behaviorHints = result.headers?.let { headers ->
                StreamBehaviorHints(null, null, null, ProxyHeaders(headers, null))
            }

            Stream(
                name = finalName,
                title = finalTitle,
                description = subtitle,
                url = effectiveUrl,
                infoHash = result.infoHash,
                addonName = addonName,
                behaviorHints = behaviorHints,
                quality = quality,
                qualityValue = quality?.lowercase(Locale.ROOT)?.let {
                    // The order of checks matters: "4k" or "2160" wins first. "1080p" maps to
                    // 1080, "HD" to -1, and a null quality also gives -1.
                    when {
                        "4k" in it || "2160" in it -> 2160
                        "1080" in it -> 1080
                        "800" in it -> 800
                        "720" in it -> 720
                        "480" in it -> 480
                        "360" in it -> 360
                        else -> -1
                    }
                } ?: -1,
                subtitles = result.subtitles,
                addonId = if (bundledPhfTag) internalName else info.name
            )
        }
        // A whole batch goes out as one message, and send suspends while the channel cannot accept
        // it.
        channel.send(AddonStreams(addonName, null, streams))
        Log.d("StreamRepositoryImpl", "Streamed ${results.size} results from ${info.name}")
    }
}
