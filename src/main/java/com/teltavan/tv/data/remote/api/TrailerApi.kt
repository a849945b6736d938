package com.teltavan.tv.data.remote.api

/** Trailer lookups on the trailer service the Retrofit's base URL names. */
interface TrailerApi
