package com.teltavan.tv.data.remote.api

/** The Trakt API (api.trakt.tv); every call carries the headers TraktHeadersInterceptor adds. */
interface TraktApi
