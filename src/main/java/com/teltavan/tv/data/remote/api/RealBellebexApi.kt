package com.teltavan.tv.data.remote.api

import com.teltavan.tv.data.remote.dto.RealBellebexAddTorrentDto
import com.teltavan.tv.data.remote.dto.RealBellebexTorrentInfoDto
import com.teltavan.tv.data.remote.dto.RealBellebexUnrestrictLinkDto
import okhttp3.ResponseBody
import wf.v0_2
import zf.b_2
import zf.c_2
import zf.e_2
import zf.f_2
import zf.i_2
import zf.o_2
import zf.s_2

/**
 * Every call takes the Authorization value exactly as the caller builds it; nothing here adds a
 * prefix.
 */
interface RealBellebexApi {
    /**
     * getUser and deleteTorrent return the raw body, so the caller does any parsing.
     */
    @f_2("user")
    suspend fun getUser(
        @i_2("Authorization") authorization: String,
    ): v0_2<ResponseBody>

    @e_2
    @o_2("torrents/addMagnet")
    suspend fun addMagnet(
        @i_2("Authorization") authorization: String,
        @c_2("magnet") magnet: String,
    ): v0_2<RealBellebexAddTorrentDto>

    @f_2("torrents/info/{id}")
    suspend fun getTorrentInfo(
        @i_2("Authorization") authorization: String,
        @s_2("id") id: String,
    ): v0_2<RealBellebexTorrentInfoDto>

    /**
     * files is a single string, so any list of file ids must be joined by the caller first.
     */
    @e_2
    @o_2("torrents/selectFiles/{id}")
    suspend fun selectFiles(
        @i_2("Authorization") authorization: String,
        @s_2("id") id: String,
        @c_2("files") files: String,
    ): v0_2<ResponseBody>

    @e_2
    @o_2("unrestrict/link")
    suspend fun unrestrictLink(
        @i_2("Authorization") authorization: String,
        @c_2("link") link: String,
    ): v0_2<RealBellebexUnrestrictLinkDto>

    @b_2("torrents/delete/{id}")
    suspend fun deleteTorrent(
        @i_2("Authorization") authorization: String,
        @s_2("id") id: String,
    ): v0_2<ResponseBody>
}
