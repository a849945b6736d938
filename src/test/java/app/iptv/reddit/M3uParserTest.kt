package app.iptv.reddit

import iptv.M3uChannel
import org.junit.Assert.assertEquals
import org.junit.Test

class M3uParserTest {
    @Test
    fun namesComeAfterTheCommaOutsideQuotesWithFallbacks() {
        val body = """
            #EXTM3U
            #EXTINF:-1 tvg-id="a.1" group-title="News, World",Alpha News
            http://h/1.ts
            #EXTINF:-1 tvg-name="Beta",
            #EXTVLCOPT:http-user-agent=x
            http://h/2.ts
            http://h/3.ts
        """.trimIndent()
        assertEquals(
            listOf(
                M3uChannel("Alpha News", "http://h/1.ts", group = "News, World", tvgId = "a.1"),
                M3uChannel("Beta", "http://h/2.ts", tvgName = "Beta"),
                M3uChannel("http://h/3.ts", "http://h/3.ts"),
            ),
            M3uParser.parse(body),
        )
    }
}
