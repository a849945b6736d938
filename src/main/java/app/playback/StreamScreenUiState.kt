/*
 * Holds the whole state of the stream screen in one immutable data class: loading and error flags,
 * the title's display metadata, the stream lists with the addon filter and chip choices, and
 * direct auto-play and torrent buffering progress. Every field must be given at construction,
 * since none has a default.
 */
package app.playback

import com.teltavan.tv.domain.model.Stream

/**
 * The three stream lists and the selected addon filter are stored independently, so nothing in
 * this class keeps filteredStreams consistent with allStreams or addonStreams.
 */
data class StreamScreenUiState(
    val isLoading: Boolean,
    val isDirectAutoPlayFlow: Boolean,
    val showDirectAutoPlayOverlay: Boolean,
    val autoPlayDecided: Boolean,
    val externalPlayerOverlayVisible: Boolean,
    val directAutoPlayMessage: String?,
    val directAutoPlayProgress: Float?,
    val videoId: String,
    val contentType: String,
    val title: String,
    val poster: String?,
    val backdrop: String?,
    val logo: String?,
    val season: Int?,
    val episode: Int?,
    val episodeName: String?,
    val runtime: Int?,
    val genres: String?,
    val year: String?,
    val addonStreams: List<Stream>,
    val allStreams: List<Stream>,
    val selectedAddonFilter: String?,
    val filteredStreams: List<Stream>,
    val availableAddons: List<String>,
    val sourceChips: List<String>,
    val autoPlayStream: Stream?,
    val autoPlayPlaybackInfo: StreamPlaybackInfo?,
    val error: String?,
    // A torrent's preload while it buffers through the torrent server (TorrentProgressLambda).
    val torrentStatus: String?,
    val torrentProgress: Float?,
    val playbackErrorMessage: String?
)
