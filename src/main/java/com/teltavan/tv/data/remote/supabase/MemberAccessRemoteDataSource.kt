package com.teltavan.tv.data.remote.supabase

import com.teltavan.tv.domain.model.MemberAccess
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in account's member tier, as the backend's get_member_access call reports it. */
class MemberAccessRemoteDataSource(private val postgrest: Postgrest) {
    /** Throws when the call fails, so the caller can retry; an unknown level reads as no access. */
    suspend fun getMemberAccess(): MemberAccess {
        val row = postgrest.rpc("get_member_access").decodeAs<MemberAccessRow>()
        return MemberAccess.fromAccessLevel(row.accessLevel)
    }

    @Serializable
    private data class MemberAccessRow(
        @SerialName("access_level") val accessLevel: String? = null,
    )
}
