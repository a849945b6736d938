package com.teltavan.tv.data.remote.api

/** Anime skip timestamps from anime-skip.com. */
interface AnimeSkipApi
