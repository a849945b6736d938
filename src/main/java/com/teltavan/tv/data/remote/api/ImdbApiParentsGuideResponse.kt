package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** A title's parents guide: per category, how many voters chose each severity. */
data class ImdbApiParentsGuideResponse(
    @Json(name = "parentsGuide") val parentsGuide: List<ImdbApiParentsGuideCategory>? = null,
)

data class ImdbApiParentsGuideCategory(
    @Json(name = "category") val category: String? = null,
    @Json(name = "severityBreakdowns") val severityBreakdowns: List<ImdbApiSeverityBreakdown>? = null,
)

data class ImdbApiSeverityBreakdown(
    @Json(name = "severityLevel") val severityLevel: String? = null,
    @Json(name = "voteCount") val voteCount: Int? = null,
)
