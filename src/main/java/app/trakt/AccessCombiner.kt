/*
 * Holds a member tier, auth state and expiry time and hands them back together as one triple.
 */
package app.trakt

import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.MemberTier

private class AccessCombiner(
    private val tier: MemberTier,
    private val authState: AuthState,
    private val expiry: Long
) {
    fun combine(): Triple<MemberTier, AuthState, Long> = Triple(tier, authState, expiry)
}
