package com.teltavan.tv.data.remote.supabase

import app.net.SupabaseClientSetup
import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SettingsInitializer
import com.teltavan.tv.domain.model.MemberAccess
import com.teltavan.tv.domain.model.MemberTier
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.supabase.PostgrestServer

/** The member tier comes from the backend's get_member_access call through the app's Supabase client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemberAccessRemoteDataSourceTest {
    private fun access(level: String?, key: String = "pk-test"): Result<MemberAccess> {
        SettingsInitializer().create(ApplicationProvider.getApplicationContext())
        val server = PostgrestServer("pk-test", functions = mapOf("get_member_access" to { _ ->
            buildJsonObject { put("access_level", level) }
        })).start()
        return try {
            val client = SupabaseClientSetup.create(ServerConfiguration(server.baseUrl, key))
            runCatching { runBlocking { MemberAccessRemoteDataSource(client.postgrest).getMemberAccess() } }
        } finally {
            server.stop()
        }
    }

    @Test fun levelNamedByTheServerBecomesTheTier() {
        assertEquals(MemberTier.SUPPORTER_PLUS, access("supporter_plus").getOrThrow().tier)
        assertEquals(MemberAccess.none, access(null).getOrThrow())
    }

    @Test fun refusedCallFailsSoTheCallerCanRetry() {
        assertTrue(access("supporter", key = "wrong-key").isFailure)
    }
}
