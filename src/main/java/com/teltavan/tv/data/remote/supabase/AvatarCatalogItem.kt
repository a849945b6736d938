package com.teltavan.tv.data.remote.supabase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A picture from the server's avatar catalog, with the colour a profile takes when it picks it. */
@Serializable
data class AvatarCatalogItem(
    val id: String,
    @SerialName("display_name")
    val displayName: String,
    @SerialName("storage_path")
    val storagePath: String? = null,
    @SerialName("bg_color")
    val bgColor: String? = null,
)
