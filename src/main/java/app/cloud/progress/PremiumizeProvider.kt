package app.cloud.progress

import com.teltavan.tv.data.remote.api.PremiumizeApi

/** The Premiumize cloud, read through [api]. */
class PremiumizeProvider(val api: PremiumizeApi)
