/*
 * Wraps one code string as a kotlinx.serialization data type.
 */
package com.teltavan.tv.data.remote.supabase

import kotlinx.serialization.Serializable

/**
 * Generates a serializer that maps the property under the name code.
 */
@Serializable
data class SyncCodeResult(
    val code: String
)
