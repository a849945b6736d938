/*
 * Retrofit endpoint that POSTs a playback issue report as a JSON body and returns the decoded
 * report response.
 */
package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.PlaybackIssueReportRequestDto
import com.teltavan.tv.data.remote.dto.PlaybackIssueReportResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PlaybackIssueReportApi {
    @POST("api/playback-reports")
    suspend fun createPlaybackIssueReport(
        @Body body: PlaybackIssueReportRequestDto,
    ): Response<PlaybackIssueReportResponseDto>
}
