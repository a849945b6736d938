package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** One playable source an add-on (or a scraper) offers for a title. */
@Serializable
data class Stream(
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val ytId: String? = null,
    val infoHash: String? = null,
    val fileIdx: Int? = null,
    val externalUrl: String? = null,
    val behaviorHints: StreamBehaviorHints? = null,
    val addonName: String = "",
    val addonLogo: String? = null,
    val sources: List<String>? = null,
    val clientResolve: StreamClientResolve? = null,
    val subtitles: List<Subtitle> = emptyList(),
    val addonId: String? = null,
    val sourceAddonId: String? = null,
    val seeder: String? = null,
    val quality: String? = null,
    val qualityValue: Int = -1,
    val badges: List<StreamBadge> = emptyList(),
    val bellebexCacheStatus: StreamBellebexCacheStatus? = null,
) {
    /** Direct http(s) address to play, if the stream has one. */
    val streamUrl: String? get() = url?.takeIf { it.isNotBlank() }

    val isTorrent: Boolean get() = streamUrl == null && !effectiveInfoHash.isNullOrBlank()

    val isExternal: Boolean get() = streamUrl == null && !externalUrl.isNullOrBlank()

    /** A torrent the add-on asks the client to resolve through a debrid service itself. */
    val isDirectBellebex: Boolean
        get() = streamUrl == null && clientResolve != null && !clientResolve.service.isNullOrBlank()

    /** Info hash from the stream, else from its client-resolve block. */
    val effectiveInfoHash: String? get() = infoHash?.takeIf { it.isNotBlank() } ?: clientResolve?.infoHash

    val effectiveFileIdx: Int? get() = fileIdx ?: clientResolve?.fileIdx

    /** A torrent without a direct link: it plays only after a debrid service resolves it. */
    fun needsLocalBellebexResolve(): Boolean = streamUrl == null && !effectiveInfoHash.isNullOrBlank()

    /** Name of the source that serves the stream, for grouping and ordering. */
    fun getProvider(): String = addonName
}

@Serializable
data class StreamBehaviorHints(
    val notWebReady: Boolean? = null,
    val bingeGroup: String? = null,
    val countryWhitelist: List<String>? = null,
    val proxyHeaders: ProxyHeaders? = null,
    val videoHash: String? = null,
    val videoSize: Long? = null,
    val filename: String? = null,
)

@Serializable
data class ProxyHeaders(
    val request: Map<String, String>? = null,
    val response: Map<String, String>? = null,
)

/** A small label drawn on a stream card. */
@Serializable
data class StreamBadge(
    val name: String,
    val imageURL: String = "",
    val tagColor: String = "",
    val tagStyle: String = "",
    val borderColor: String = "",
)

/** Streams of one add-on, as they arrive. */
@Serializable
data class AddonStreams(
    val addonName: String,
    val addonLogo: String?,
    val streams: List<Stream>,
)

@Serializable
data class StreamClientResolve(
    val type: String? = null,
    val infoHash: String? = null,
    val fileIdx: Int? = null,
    val magnetUri: String? = null,
    val sources: List<String>? = null,
    val torrentName: String? = null,
    val filename: String? = null,
    val mediaType: String? = null,
    val mediaId: String? = null,
    val mediaOnlyId: String? = null,
    val title: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val service: String? = null,
    val serviceIndex: Int? = null,
    val serviceExtension: String? = null,
    val isCached: Boolean? = null,
    val stream: StreamClientResolveStream? = null,
)

@Serializable
data class StreamClientResolveStream(val raw: StreamClientResolveRaw? = null)

@Serializable
data class StreamClientResolveRaw(
    val torrentName: String? = null,
    val filename: String? = null,
    val size: Long? = null,
    val folderSize: Long? = null,
    val tracker: String? = null,
    val indexer: String? = null,
    val network: String? = null,
    val parsed: StreamClientResolveParsed? = null,
)

@Serializable
data class StreamClientResolveParsed(
    val rawTitle: String? = null,
    val parsedTitle: String? = null,
    val year: Int? = null,
    val resolution: String? = null,
    val seasons: List<Int>? = null,
    val episodes: List<Int>? = null,
    val quality: String? = null,
    val hdr: List<String>? = null,
    val codec: String? = null,
    val audio: List<String>? = null,
    val channels: List<String>? = null,
    val languages: List<String>? = null,
    val group: String? = null,
    val network: String? = null,
    val edition: String? = null,
    val duration: Int? = null,
    val bitDepth: String? = null,
    val extended: Boolean? = null,
    val theatrical: Boolean? = null,
    val remastered: Boolean? = null,
    val unrated: Boolean? = null,
)

/** Result of asking a debrid service whether it holds a torrent. */
@Serializable
enum class StreamBellebexCacheState { UNKNOWN, CHECKING, CACHED, NOT_CACHED, UNCACHED, ERROR, PLAYER_SOURCE }

@Serializable
data class StreamBellebexCacheStatus(
    val providerId: String? = null,
    val providerName: String? = null,
    val state: StreamBellebexCacheState = StreamBellebexCacheState.UNKNOWN,
    val cachedName: String? = null,
    val cachedSize: Long? = null,
)
