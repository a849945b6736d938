package com.teltavan.tv.data.music

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Shapes of the music API's JSON; unknown fields are ignored by MusicService's decoder.

@Serializable
data class DeezerArtist(
    val id: Long = 0,
    val name: String = "",
    @SerialName("picture_medium") val pictureMedium: String? = null,
)

@Serializable
data class DeezerAlbumRef(
    val id: Long,
    val title: String = "",
    @SerialName("cover_medium") val coverMedium: String? = null,
    @SerialName("cover_big") val coverBig: String? = null,
    @SerialName("cover_xl") val coverXl: String? = null,
    val artist: DeezerArtist? = null,
)

@Serializable
data class DeezerTrack(
    val id: Long,
    val title: String = "",
    /** Seconds. */
    val duration: Int = 0,
    /** Playable audio URL. */
    val preview: String = "",
    val artist: DeezerArtist = DeezerArtist(),
    val album: DeezerAlbumRef? = null,
)

@Serializable
data class DeezerTrackList(val data: List<DeezerTrack> = emptyList())

@Serializable
data class DeezerAlbumDetail(
    val id: Long,
    val title: String = "",
    @SerialName("cover_medium") val coverMedium: String? = null,
    @SerialName("cover_big") val coverBig: String? = null,
    @SerialName("cover_xl") val coverXl: String? = null,
    val artist: DeezerArtist = DeezerArtist(),
    val tracks: DeezerTrackList? = null,
)

/** A list answer: search results and charts come wrapped in "data". */
@Serializable
data class DeezerPage<T>(val data: List<T> = emptyList())
