package app.trakt

import com.teltavan.tv.domain.model.MDBListRatingsResult

/**
 * result can be null, and such an entry still carries its own expiresAtMs.
 */
data class CacheEntry(
    val result: MDBListRatingsResult?,
    val expiresAtMs: Long,
)
