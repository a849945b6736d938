package com.teltavan.tv.data.remote.supabase

import android.content.Context
import com.teltavan.tv.data.local.IndexEvent
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The server's avatar catalog and the public URLs of its pictures. */
class AvatarRepository(
    private val postgrest: Postgrest,
    private val storage: Storage,
    private val serverConfiguration: ServerConfiguration,
    val indexEvent: IndexEvent,
    val context: Context,
) {
    private val lock = Mutex()
    @Volatile private var cached: List<AvatarCatalogItem>? = null

    /** The catalog, read once per process unless [forceRefresh]; a failed read throws. */
    suspend fun getAvatarCatalog(forceRefresh: Boolean): List<AvatarCatalogItem> = lock.withLock {
        cached?.takeIf { !forceRefresh }
            ?: postgrest.from(CATALOG_TABLE).select().decodeList<AvatarCatalogItem>().also { cached = it }
    }

    /**
     * The picture of [avatarId] in [catalog], or null when the id is not in it. The server
     * configuration's public storage URL wins, so a custom server serves its own pictures.
     */
    fun getAvatarImageUrl(avatarId: String, catalog: List<AvatarCatalogItem>): String? {
        val item = catalog.firstOrNull { it.id == avatarId } ?: return null
        val path = item.storagePath?.takeIf { it.isNotBlank() } ?: "${item.id}.png"
        val publicBase = serverConfiguration.storagePublicUrl?.trimEnd('/')
        return if (publicBase != null) "$publicBase/$path" else storage.from(BUCKET).publicUrl(path)
    }

    private companion object {
        const val CATALOG_TABLE = "avatar_catalog"
        const val BUCKET = "avatars"
    }
}
