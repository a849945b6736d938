package app.trakt

import com.teltavan.tv.data.remote.api.PlaybackIssueReportApi

/** Sends the player's playback issue reports. */
class NormalizingAudioRenderer(
    val api: PlaybackIssueReportApi,
)
