package trakt.artwork

import com.teltavan.tv.data.remote.dto.trakt.TraktImagesDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Trakt sends artwork as host-relative URLs; the app loads them over https. */
class TraktImageUrlsTest {
    @Test fun urlsAreMadeHttps() {
        assertEquals("https://media.trakt.tv/p.jpg", TraktImageUrls.firstNonBlankUrl(listOf(" ", "media.trakt.tv/p.jpg")))
        assertEquals("https://img.example/p.jpg", TraktImageUrls.firstNonBlankUrl(listOf("http://img.example/p.jpg")))
        assertEquals("https://img.example/p.jpg", TraktImageUrls.firstNonBlankUrl(listOf("//img.example/p.jpg")))
        // Only a trakt.tv host at the very start counts as one.
        assertEquals("example.com/trakt.tv/p.jpg", TraktImageUrls.firstNonBlankUrl(listOf("example.com/trakt.tv/p.jpg")))
        assertNull(TraktImageUrls.firstNonBlankUrl(listOf("", " ")))
    }

    @Test fun backdropFallsBackThroughTheKindsToThePoster() {
        val images = TraktImagesDto(poster = listOf("media.trakt.tv/poster.jpg"), fanart = emptyList())
        assertEquals("https://media.trakt.tv/poster.jpg", TraktImageUrls.backdropUrl(images))
        assertNull(TraktImageUrls.logoUrl(images))
    }
}
