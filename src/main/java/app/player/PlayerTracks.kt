package app.player

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import com.teltavan.tv.data.local.SubtitleStyleSettings
import com.teltavan.tv.ui.screens.player.SubtitleTrackInfo
import com.teltavan.tv.ui.screens.player.VideoBitrateComparator
import com.teltavan.tv.ui.screens.player.VideoHeightComparator
import com.teltavan.tv.ui.screens.player.VideoTrackInfo
import com.teltavan.tv.ui.screens.player.VideoWidthComparator
import java.util.Locale

/**
 * The tracks of one type across all of a stream's groups, in order: a track's index is its place in
 * this list (the index [SelectAudioTrackEvent] and [SelectSubtitleTrackAction] carry). As the
 * player lists them, a track the device may not decode included.
 */
fun Tracks.trackInfos(type: Int): List<TrackInfo> {
    val infos = ArrayList<TrackInfo>()
    for (group in groups) {
        if (group.type != type) continue
        for (i in 0 until group.length) {
            val format = group.getTrackFormat(i)
            infos += TrackInfo(
                index = infos.size,
                // "und" is ISO 639's undetermined language: such a track goes by its number.
                name = format.label ?: format.language?.takeIf { it != "und" } ?: "${infos.size + 1}",
                language = format.language,
                trackId = format.id,
                codec = format.sampleMimeType,
                channelCount = format.channelCount.takeIf { it > 0 },
                isForced = format.selectionFlags and C.SELECTION_FLAG_FORCED != 0,
                isSelected = group.isTrackSelected(i),
                sampleRate = format.sampleRate.takeIf { it > 0 },
            )
        }
    }
    return infos
}

/**
 * The video tracks the device can play, as the quality rail lists them: tallest first, then widest, then by bitrate
 * (the rail's comparators); each known by its group's place in [Tracks.groups] and its place in the group.
 */
fun Tracks.videoTrackInfos(): List<VideoTrackInfo> = groups.flatMapIndexed { groupIndex, group ->
    if (group.type != C.TRACK_TYPE_VIDEO) return@flatMapIndexed emptyList()
    (0 until group.length).filter { group.isTrackSupported(it) }.map { i ->
        val format = group.getTrackFormat(i)
        VideoTrackInfo(
            groupIndex = groupIndex, trackIndex = i,
            width = format.width.takeIf { it > 0 }, height = format.height.takeIf { it > 0 },
            bitrate = format.bitrate.takeIf { it > 0 }, frameRate = format.frameRate.takeIf { it > 0f },
            codec = format.codecs ?: format.sampleMimeType, isSelected = group.isTrackSelected(i),
        )
    }
}.sortedWith(VideoBitrateComparator(VideoWidthComparator(VideoHeightComparator())))

/** The override that plays the [index]th track of [type] (as [trackInfos] counts), or null past the list. */
fun Tracks.trackOverride(type: Int, index: Int): TrackSelectionOverride? {
    if (index < 0) return null
    var seen = 0
    for (group in groups) {
        if (group.type != type) continue
        for (i in 0 until group.length) {
            if (seen++ == index) return TrackSelectionOverride(group.mediaTrackGroup, i)
        }
    }
    return null
}

/**
 * The subtitle tracks by language, as the overlay's language rail lists them: the language's name in
 * the device's words (the tag itself if it has none, "Unknown" for a track without one) and its
 * tracks in the player's order, each known by its place in the list.
 */
fun PlayerUiState.subtitleLanguageGroups(): List<Pair<String, List<SubtitleTrackInfo>>> =
    subtitleTracks.map { SubtitleTrackInfo(id = it.index.toString(), label = it.name, language = it.language, isBuiltIn = true, isSelected = it.index == selectedSubtitleIndex) }
        .groupBy { track ->
            track.language?.takeIf { it.isNotBlank() && it != "und" }
                ?.let { Locale.forLanguageTag(it).getDisplayLanguage(Locale.getDefault()).ifBlank { it } } ?: "Unknown"
        }.toList()

/** The state after a subtitle style or delay event; any other event leaves it as it is. */
fun PlayerUiState.withSubtitleEvent(event: PlayerEvent): PlayerUiState = when (event) {
    is OnSetSubtitleSize -> copy(subtitleStyle = subtitleStyle.copy(size = event.size.toFloat()))
    is OnSetSubtitleTextColor -> copy(subtitleStyle = subtitleStyle.copy(textColor = event.color))
    is SetSubtitleBold -> copy(subtitleStyle = subtitleStyle.copy(bold = event.bold))
    is SetSubtitleOutlineColor -> copy(subtitleStyle = subtitleStyle.copy(outlineColor = event.color))
    is OnSetSubtitleOutlineEnabled -> copy(subtitleStyle = subtitleStyle.copy(outlineEnabled = event.enabled))
    is OnSetSubtitleVerticalOffset -> copy(subtitleStyle = subtitleStyle.copy(verticalOffset = event.offset.toFloat()))
    is OnAdjustSubtitleDelay -> copy(subtitleStyle = subtitleStyle.copy(subtitleDelayMs = subtitleStyle.subtitleDelayMs + event.deltaMs))
    is ResetSubtitleDelay -> copy(subtitleStyle = subtitleStyle.copy(subtitleDelayMs = 0L))
    else -> this
}

/** The overlay's look as the store keeps it, over the [stored] settings (its languages); the delay is the visit's own. */
fun com.teltavan.tv.ui.screens.player.SubtitleStyleSettings.toStoredStyle(stored: SubtitleStyleSettings) = stored.copy(
    size = size.toInt(), textColor = textColor, backgroundColor = backgroundColor, outlineEnabled = outlineEnabled,
    outlineColor = outlineColor, bold = bold, verticalOffset = verticalOffset.toInt(),
)

/** The stored style as the overlay's style rail holds it: the same look, size and offset as numbers, and [delayMs]. */
fun SubtitleStyleSettings.toOverlayStyle(delayMs: Long) = com.teltavan.tv.ui.screens.player.SubtitleStyleSettings(
    size = size.toFloat(), textColor = textColor, backgroundColor = backgroundColor, outlineEnabled = outlineEnabled,
    outlineColor = outlineColor, bold = bold, verticalOffset = verticalOffset.toFloat(), subtitleDelayMs = delayMs,
)
