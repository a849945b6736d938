package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.PlaybackIssueReportRequestDto
import com.teltavan.tv.data.remote.dto.PlaybackIssueReportResponseDto
import wf.v0_2
import zf.a_2
import zf.o_2

interface PlaybackIssueReportApi {
    /**
     * The only request input is the report DTO; no key or Authorization value is passed here.
     */
    @o_2("api/playback-reports")
    suspend fun createPlaybackIssueReport(
        @a_2 body: PlaybackIssueReportRequestDto,
    ): v0_2<PlaybackIssueReportResponseDto>
}
