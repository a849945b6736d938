package com.teltavan.tv.data.remote.supabase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.net.ApiClients
import com.russhwolf.settings.SettingsInitializer
import com.teltavan.tv.data.local.IndexEvent
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.supabase.PostgrestServer

/** The avatar catalog comes from the backend and its pictures from the server's public storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarRepositoryTest {
    @Test fun catalogIsReadOnceAndPicturesResolveOnTheServersStorage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        SettingsInitializer().create(context)
        val rows = mutableListOf(buildJsonObject { put("id", "fox"); put("display_name", "Fox"); put("storage_path", "animals/fox.png") })
        val server = PostgrestServer("pk", tables = mapOf("avatar_catalog" to rows)).start()
        try {
            val config = ServerConfiguration(server.baseUrl, "pk", storagePublicUrl = "${server.baseUrl}/storage/v1/object/public/avatars")
            val client = ApiClients.createSupabaseClient(config)
            val repository = AvatarRepository(client.postgrest, ApiClients.createStorage(client), config, IndexEvent(context), context)
            val catalog = runBlocking { repository.getAvatarCatalog(forceRefresh = false) }
            assertEquals(listOf("Fox"), catalog.map { it.displayName })
            rows += buildJsonObject { put("id", "owl"); put("display_name", "Owl") }
            assertEquals(1, runBlocking { repository.getAvatarCatalog(forceRefresh = false) }.size)
            val refreshed = runBlocking { repository.getAvatarCatalog(forceRefresh = true) }
            assertEquals("${server.baseUrl}/storage/v1/object/public/avatars/animals/fox.png", repository.getAvatarImageUrl("fox", refreshed))
            assertEquals("${server.baseUrl}/storage/v1/object/public/avatars/owl.png", repository.getAvatarImageUrl("owl", refreshed))
            assertNull(repository.getAvatarImageUrl("cat", refreshed))
        } finally {
            server.stop()
        }
    }
}
