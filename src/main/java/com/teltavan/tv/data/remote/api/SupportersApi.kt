package com.teltavan.tv.data.remote.api

/** The list of the app's supporters, from the app's own site. */
interface SupportersApi
