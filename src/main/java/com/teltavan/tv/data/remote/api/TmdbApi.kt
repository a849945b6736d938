package com.teltavan.tv.data.remote.api

/** The TMDB API, version 3 (api.themoviedb.org/3/). */
interface TmdbApi
