package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingRequestDto
import com.teltavan.tv.data.remote.dto.mdblist.MDBListRatingResponseDto
import wf.v0_2
import zf.a_2
import zf.f_2
import zf.o_2
import zf.s_2
import zf.t_2

/**
 * Both calls take the key as an apikey parameter; getUser's result type carries Unit, so no body
 * fields are read.
 */
interface MDBListApi {
    @o_2("rating/{mediaType}/{ratingType}")
    suspend fun getRating(
        @s_2("mediaType") mediaType: String,
        @s_2("ratingType") ratingType: String,
        @t_2("apikey") apiKey: String,
        @a_2 body: MDBListRatingRequestDto,
    ): v0_2<MDBListRatingResponseDto>

    @f_2("user")
    suspend fun getUser(
        @t_2("apikey") apiKey: String,
    ): v0_2<Unit>
}
