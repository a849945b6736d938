package app.ixrivo

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** An Ixrivo episode as the API sends it: watched_at on the wire, absent fields null, nulls not written. */
class IxrivoEpisodeTest {
    @Test
    fun wireKeysDecodeAndNullFieldsAreLeftOut() {
        val episode = Json.decodeFromString<IxrivoEpisode>("""{"number":3,"watched_at":"2026-01-02T03:04:05Z","ids":{"tvdb_id":77}}""")
        assertEquals(IxrivoEpisode(3, "2026-01-02T03:04:05Z", null, IxrivoEpisodeIds(77)), episode)
        assertEquals("""{"number":3,"watched_at":"2026-01-02T03:04:05Z","ids":{"tvdb_id":77}}""", Json.encodeToString(IxrivoEpisode.serializer(), episode))
    }
}
