package app.cloud.progress

import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.dto.TorboxCloudItemDto
import com.teltavan.tv.data.remote.dto.TorboxEnvelopeDto
import com.teltavan.tv.data.remote.dto.TorboxTorrentFileDto
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class TorboxProviderTest {
    // parseItems never calls the api.
    private val provider = TorboxProvider(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TorboxApi::class.java)) { _, _, _ -> error("no call") } as TorboxApi
    )

    @Test
    fun itemWithoutIdIsKeyedByHashAndItsPathFileIsAVideo() {
        val item = TorboxCloudItemDto(
            hash = " abc ", name = "Heat", downloadProgress = 50.0,
            files = listOf(TorboxTorrentFileDto(id = 3, name = "Heat/Heat.1995.mkv", size = 10)),
        )
        val folder = provider.parseItems(Response.success(TorboxEnvelopeDto(success = true, data = listOf(item))), CloudType.Torrent).single()
        assertEquals("abc", folder.id)
        assertEquals(0.5f, folder.progress)
        assertEquals(10L, folder.size)
        assertEquals("Heat.1995.mkv", folder.files.single().name)
        assertTrue(folder.files.single().isVideo)
    }

    @Test
    fun failedListingThrowsWithTheErrorBody() {
        val failed = Response.error<TorboxEnvelopeDto<List<TorboxCloudItemDto>>>(401, "bad token".toResponseBody())
        val error = runCatching { provider.parseItems(failed, CloudType.Usenet) }.exceptionOrNull()
        assertEquals("bad token", error?.message)
    }

}
