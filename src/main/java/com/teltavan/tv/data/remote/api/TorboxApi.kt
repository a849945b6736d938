package com.teltavan.tv.data.remote.api

/** The TorBox API: cache checks and the user's cloud downloads. */
interface TorboxApi
