package com.teltavan.tv.data.remote.api

/** Episode ratings by season from the IMDb ratings service. */
interface ImdbTapframeApi
