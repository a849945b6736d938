package com.teltavan.tv.data.remote.supabase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the verify_profile_pin call: whether the PIN opened the profile and, after too many
 * wrong tries, how long the server refuses further tries.
 */
@Serializable
data class SupabaseProfilePinVerifyResult(
    val unlocked: Boolean,
    @SerialName("retry_after_seconds")
    val retryAfterSeconds: Int = 0,
)
