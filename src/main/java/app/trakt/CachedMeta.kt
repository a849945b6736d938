/*
 * Holds a Meta with an epoch-millis expiry; it counts as expired from that instant on.
 */
package app.trakt

import com.teltavan.tv.domain.model.Meta

data class CachedMeta(
    val meta: Meta,
    val expiresAtMs: Long
) {
    fun isExpired(): Boolean = System.currentTimeMillis() >= expiresAtMs
}
