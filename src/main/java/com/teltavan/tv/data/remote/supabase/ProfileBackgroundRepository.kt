package com.teltavan.tv.data.remote.supabase

import android.content.Context
import com.teltavan.tv.data.local.IndexEvent
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage

/** The server's catalog of profile backgrounds ([ProfileBackgroundCatalogItem]) and their pictures. */
class ProfileBackgroundRepository(
    val postgrest: Postgrest,
    val storage: Storage,
    val indexEvent: IndexEvent,
    val context: Context,
) {
    /** The catalog ("profile_backgrounds"); a failed read throws. */
    suspend fun getBackgroundCatalog(): List<ProfileBackgroundCatalogItem> =
        postgrest.from(CATALOG_TABLE).select().decodeList<ProfileBackgroundCatalogItem>()

    private companion object {
        const val CATALOG_TABLE = "profile_backgrounds"
    }
}
