package com.teltavan.tv.data.remote.api

/** Anime opening and ending skip times from AniSkip (base URL api.aniskip.com/v2/). */
interface AniSkipApi
