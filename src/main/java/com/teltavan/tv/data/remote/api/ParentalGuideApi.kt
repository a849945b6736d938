package com.teltavan.tv.data.remote.api

import wf.v0_2
import zf.f_2
import zf.s_2

interface ParentalGuideApi {
    /**
     * imdbId fills the path placeholder as given; nothing here checks its format.
     */
    @f_2("titles/{imdbId}/parentsGuide")
    suspend fun getParentsGuide(
        @s_2("imdbId") imdbId: String,
    ): v0_2<ImdbApiParentsGuideResponse>
}
