package com.teltavan.tv.data.remote.supabase

import com.teltavan.tv.domain.model.MemberAccess
import com.teltavan.tv.domain.model.MembershipOverview
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reads the account's membership facts for the support screen from the backend. */
class MembershipOverviewRemoteDataSource(val postgrest: Postgrest) {
    /** Throws when the call fails; an unknown level reads as no tier, as for member access. */
    suspend fun getMembershipOverview(): MembershipOverview {
        val row = postgrest.rpc("get_membership_overview").decodeAs<MembershipOverviewRow>()
        return MembershipOverview(MemberAccess.fromAccessLevel(row.accessLevel).tier, row.memberSince, row.expiresAt)
    }

    @Serializable
    private data class MembershipOverviewRow(
        @SerialName("access_level") val accessLevel: String? = null,
        @SerialName("member_since") val memberSince: String? = null,
        @SerialName("expires_at") val expiresAt: String? = null,
    )
}
