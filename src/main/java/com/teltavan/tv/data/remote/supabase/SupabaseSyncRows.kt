package com.teltavan.tv.data.remote.supabase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** An installed add-on as the account keeps it, per user and profile, in the "addons" table. */
@Serializable
data class SupabaseAddon(
    val url: String,
    @SerialName("sort_order")
    val sortOrder: Int = 0,
    val enabled: Boolean = true,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("profile_id")
    val profileId: Int? = null,
)

/** A plugin repository as the account keeps it, per user and profile, in the "plugins" table. */
@Serializable
data class SupabasePlugin(
    val url: String,
    val name: String? = null,
    @SerialName("sort_order")
    val sortOrder: Int = 0,
    val enabled: Boolean = true,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("profile_id")
    val profileId: Int? = null,
)

/** A debrid or scraper provider's credentials the account syncs, as JSON fields by name. */
@Serializable
data class SupabaseProviderCredential(
    val provider: String,
    @SerialName("credential_json")
    val credentialJson: JsonObject,
)

/**
 * One change to the account's watch progress since a cursor: [eventId] orders the changes, and a
 * [deleted] event removes the entry with [progressKey].
 */
@Serializable
data class SupabaseWatchProgressEvent(
    @SerialName("event_id")
    val eventId: Long,
    @SerialName("progress_key")
    val progressKey: String,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("video_id")
    val videoId: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val position: Long = 0L,
    val duration: Long = 0L,
    @SerialName("last_watched")
    val lastWatched: Long = 0L,
    val deleted: Boolean = false,
)
