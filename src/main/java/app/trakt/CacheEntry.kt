package app.trakt

import com.teltavan.tv.domain.model.MDBListRatingsResult

/**
 * result can be null, and such an entry still carries its own expiresAtMs. An entry of
 * per-source ratings keeps them in ratings instead: a null rating is kept as an entry, which
 * differs from a missing key.
 */
data class CacheEntry(
    val result: MDBListRatingsResult?,
    val expiresAtMs: Long,
    val ratings: Map<String, Double?> = emptyMap(),
)
