/*
 * Holds one profile's stored fields, and Moshi generates its adapter, so JSON that lacks the
 * defaulted properties still decodes using these defaults.
 */
package com.teltavan.tv.data.local

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileJson(
    val id: Int,
    val name: String,
    val avatarColorHex: String,
    val usesPrimaryAddons: Boolean = false,
    val usesPrimaryPlugins: Boolean = false,
    val avatarId: String? = null,
    val avatarUrl: String? = null,
    val profileBackgroundId: String? = null,
    val profileBackgroundUrl: String? = null,
)
