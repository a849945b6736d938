package com.teltavan.tv.data.remote.api

/** Contribution counts the app's site publishes for its contributors. */
interface UniqueContributionsApi
