package com.teltavan.tv.data.remote.supabase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A background picture from the server's catalog that a profile can show. */
@Serializable
data class ProfileBackgroundCatalogItem(
    val id: String,
    @SerialName("display_name")
    val displayName: String,
    @SerialName("image_url")
    val imageUrl: String? = null,
)
