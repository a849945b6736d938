package app.home

import com.teltavan.tv.data.remote.dto.StreamClientResolveDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveParsedDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveRawDto
import com.teltavan.tv.data.remote.dto.StreamClientResolveStreamDto
import com.teltavan.tv.data.remote.dto.StreamDto
import com.teltavan.tv.domain.model.ProxyHeaders
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBehaviorHints
import com.teltavan.tv.domain.model.StreamClientResolve
import com.teltavan.tv.domain.model.StreamClientResolveParsed
import com.teltavan.tv.domain.model.StreamClientResolveRaw
import com.teltavan.tv.domain.model.StreamClientResolveStream
import com.teltavan.tv.domain.model.Subtitle

// The add-on stream mapping, out of AppHelpers so the stream list builds while the rest of it waits.

/**
 * Returns null for null or empty input, or when nothing survives. Non-string keys or values become
 * empty and are dropped. Range is dropped in any case.
 */
fun cleanHeaders(headers: Map<*, *>?): LinkedHashMap<String, String>? {
    if (headers.isNullOrEmpty()) return null
    val cleaned = LinkedHashMap<String, String>(headers.size)
    headers.forEach { (k, v) ->
        val key = (k as? String)?.trim().orEmpty()
        val value = (v as? String)?.trim().orEmpty()
        if (key.isNotEmpty() && value.isNotEmpty()) {
            // After trimming, a later duplicate key overwrites an earlier one, e.g. " Foo" and
            // "Foo".
            if (!key.equals("Range", ignoreCase = true)) cleaned[key] = value
        }
    }
    return cleaned.takeIf { it.isNotEmpty() }
}

fun StreamDto.toStreamModel(
    addonName: String,
    addonLogo: String?,
): Stream =
    Stream(
        name = name,
        title = title,
        description = description,
        url = url,
        ytId = ytId,
        infoHash = infoHash,
        fileIdx = fileIdx,
        externalUrl = externalUrl,
        behaviorHints = behaviorHints?.let {
            StreamBehaviorHints(
                notWebReady = it.notWebReady,
                bingeGroup = it.bingeGroup,
                countryWhitelist = it.countryWhitelist,
                proxyHeaders = it.proxyHeaders?.let { h ->
                    ProxyHeaders(
                        request = cleanHeaders(h.request),
                        response = cleanHeaders(h.response),
                    )
                },
                videoHash = it.videoHash,
                videoSize = it.videoSize,
                filename = it.filename,
            )
        },
        addonName = addonName,
        addonLogo = addonLogo,
        sources = sources,
        clientResolve = clientResolve?.toModel(),
        subtitles = subtitles
            .orEmpty()
            .mapNotNull {
                // Subtitles with a blank URL are dropped. A blank id falls back to the URL, and a
                // blank language to "Unknown".
                val subtitleUrl = it.url.takeIf { value -> value.isNotBlank() } ?: return@mapNotNull null
                Subtitle(
                    id = it.id?.takeIf { value -> value.isNotBlank() } ?: subtitleUrl,
                    url = subtitleUrl,
                    lang = it.lang.ifBlank { "Unknown" },
                    addonName = addonName,
                    addonLogo = addonLogo,
                    hearingImpaired = true,
                )
            },
    )

private fun StreamClientResolveDto.toModel(): StreamClientResolve =
    StreamClientResolve(
        type = type,
        infoHash = infoHash,
        fileIdx = fileIdx,
        magnetUri = magnetUri,
        sources = sources,
        torrentName = torrentName,
        filename = filename,
        mediaType = mediaType,
        mediaId = mediaId,
        mediaOnlyId = mediaOnlyId,
        title = title,
        season = season,
        episode = episode,
        service = service,
        serviceIndex = serviceIndex,
        serviceExtension = serviceExtension,
        isCached = isCached,
        stream = stream?.toModel(),
    )

private fun StreamClientResolveStreamDto.toModel(): StreamClientResolveStream =
    StreamClientResolveStream(raw = raw?.toModel())

private fun StreamClientResolveRawDto.toModel(): StreamClientResolveRaw =
    StreamClientResolveRaw(
        torrentName = torrentName,
        filename = filename,
        size = size,
        folderSize = folderSize,
        tracker = tracker,
        indexer = indexer,
        network = network,
        parsed = parsed?.toModel(),
    )

private fun StreamClientResolveParsedDto.toModel(): StreamClientResolveParsed =
    StreamClientResolveParsed(
        rawTitle = rawTitle,
        parsedTitle = parsedTitle,
        year = year,
        resolution = resolution,
        seasons = seasons,
        episodes = episodes,
        quality = quality,
        hdr = hdr,
        codec = codec,
        audio = audio,
        channels = channels,
        languages = languages,
        group = group,
        network = network,
        edition = edition,
        duration = duration,
        bitDepth = bitDepth,
        extended = extended,
        theatrical = theatrical,
        remastered = remastered,
        unrated = unrated,
    )
