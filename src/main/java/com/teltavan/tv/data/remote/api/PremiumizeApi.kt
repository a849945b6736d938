package com.teltavan.tv.data.remote.api

/** The Premiumize.me API: account, cache checks and cloud transfers. */
interface PremiumizeApi
