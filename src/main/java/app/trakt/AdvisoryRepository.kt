package app.trakt

import com.teltavan.tv.data.remote.api.ParentalGuideApi

/** A title's parental guide (content advisories). */
class AdvisoryRepository(
    val api: ParentalGuideApi,
)
