package app.player

import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.SubtitleStyleSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of the tracks a stream opens on, as the player settings ask. */
class PlayerHelperTest {
    private fun track(index: Int, language: String?, name: String = language ?: "", forced: Boolean = false) =
        TrackInfo(index, name, language, null, null, isForced = forced, isSelected = false)

    private val audio = listOf(track(0, "en"), track(1, "spa"), track(2, "fr"))
    private val subtitles = listOf(track(0, "es", "Forzados", forced = true), track(1, "en", "Full"), track(2, "es", "Completos"), track(3, "fr", "Forcés", forced = true))

    private fun subtitlesIn(language: String, forced: Boolean = false, secondary: String? = null) =
        PlayerSettings(subtitleStyle = SubtitleStyleSettings(preferredLanguage = language, isPreferredLanguageSystemDefault = false,
            secondaryPreferredLanguage = secondary, useForcedSubtitles = forced))

    @Test
    fun audioIsThePreferredLanguageThenTheSecondaryOneWhateverTheCodesSpelling() {
        assertEquals(1, PlayerHelper.preferredAudioIndex(PlayerSettings(preferredAudioLanguage = "es"), audio))
        assertEquals(2, PlayerHelper.preferredAudioIndex(PlayerSettings(preferredAudioLanguage = "ja", secondaryAudioLanguage = "fr"), audio))
        assertNull(PlayerHelper.preferredAudioIndex(PlayerSettings(preferredAudioLanguage = "ja"), audio))
    }

    @Test
    fun subtitlesAreTheChosenLanguagesFullTrackForcedOnesFirstOnlyWhenAskedFor() {
        assertEquals(2, PlayerHelper.preferredSubtitleIndex(subtitlesIn("es"), "en", subtitles))
        assertEquals(0, PlayerHelper.preferredSubtitleIndex(subtitlesIn("es", forced = true), "en", subtitles))
        assertEquals(1, PlayerHelper.preferredSubtitleIndex(subtitlesIn("de", secondary = "en"), "en", subtitles))
    }

    @Test
    fun noneAndTheDevicesLanguageKeepTheStreamsChoiceButForForcedOnesInTheAudiosLanguage() {
        assertNull(PlayerHelper.preferredSubtitleIndex(subtitlesIn("none"), "fr", subtitles))
        assertEquals(3, PlayerHelper.preferredSubtitleIndex(subtitlesIn("none", forced = true), "fr", subtitles))
        assertNull(PlayerHelper.preferredSubtitleIndex(PlayerSettings(), "en", subtitles))
    }
}
