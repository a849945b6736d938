package app.player

import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.domain.model.normalizeLanguageCode

/**
 * The tracks a stream opens on, as the profile's player settings ask: the audio in the preferred
 * language (the device's unless one is chosen), else the secondary one; subtitles in the chosen
 * language, else the secondary one, a forced track first where forced subtitles are on. The
 * subtitle language left at the device's (the default) keeps the stream's own choice; "none" keeps
 * subtitles off but for forced ones in the audio's language.
 */
object PlayerHelper {
    /** The audio track the settings prefer, by its place in [audioTracks]; null where no track is in a preferred language. */
    @JvmStatic
    fun preferredAudioIndex(c: PlayerViewModel2, audioTracks: List<TrackInfo>): Int? = preferredAudioIndex(c.currentSettings, audioTracks)

    fun preferredAudioIndex(settings: PlayerSettings, audioTracks: List<TrackInfo>): Int? {
        val preferred = settings.preferredAudioLanguage.takeUnless { it == "device" } ?: PlayerSettingsStore.deviceLanguage()
        val languages = listOfNotNull(preferred, settings.secondaryAudioLanguage?.takeIf { it.isNotBlank() })
        return languages.firstNotNullOfOrNull { language -> audioTracks.firstOrNull { sameLanguage(it.language, language) }?.index }
    }

    /**
     * The first of [tracks] in one of [languages], in their order: [label]'s track of a language first; forced tracks only
     * with [forcedOnly], forced ones after the others with [includeForced], else none. -1 where none fits.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun findSubtitleIndex(c: PlayerViewModel2?, tracks: List<TrackInfo>, languages: List<String>, forcedOnly: Boolean, includeForced: Boolean, label: String?): Int {
        for (language in languages) {
            val inLanguage = tracks.filter { sameLanguage(it.language, language) }
                .filter { if (forcedOnly) it.isForced else includeForced || !it.isForced }
                .sortedBy { it.isForced && !forcedOnly }
            (inLanguage.firstOrNull { label != null && it.name == label } ?: inLanguage.firstOrNull())?.let { return it.index }
        }
        return -1
    }

    /** The subtitle track the settings prefer once [audioLanguage] plays, by its place in [subtitleTracks]; null for none. */
    fun preferredSubtitleIndex(settings: PlayerSettings, audioLanguage: String?, subtitleTracks: List<TrackInfo>): Int? {
        val style = settings.subtitleStyle
        val off = PlayerSettingsStore.normalizeLanguage(style.preferredLanguage) == "none"
        val chosen = if (off || style.isPreferredLanguageSystemDefault) emptyList()
            else listOfNotNull(style.preferredLanguage, style.secondaryPreferredLanguage?.takeIf { it.isNotBlank() && it != "none" })
        if (style.useForcedSubtitles) {
            // Forced subtitles carry what the audio leaves untranslated: in the chosen languages, else the audio's.
            val forced = findSubtitleIndex(null, subtitleTracks, chosen.ifEmpty { listOfNotNull(audioLanguage) }, true, true, null)
            if (forced >= 0) return forced
        }
        return findSubtitleIndex(null, subtitleTracks, chosen, false, false, null).takeIf { it >= 0 }
    }

    /** Plays the preferred audio and subtitle tracks of the ones the player lists, where they are not playing already. */
    @JvmStatic
    fun applyPreferredTracks(c: PlayerViewModel2, audioTracks: List<TrackInfo>, subtitleTracks: List<TrackInfo>) {
        val audio = preferredAudioIndex(c, audioTracks)
        if (audio != null && !audioTracks[audio].isSelected) c.onEvent(SelectAudioTrackEvent(audio))
        val audioLanguage = (audio?.let { audioTracks[it] } ?: audioTracks.firstOrNull { it.isSelected })?.language
        val subtitle = preferredSubtitleIndex(c.currentSettings, audioLanguage, subtitleTracks)
        if (subtitle != null && !subtitleTracks[subtitle].isSelected) c.onEvent(SelectSubtitleTrackAction(subtitle))
    }

    /** The add-ons' subtitles refreshSubtitles put in the state join the stream, where the preferred track is chosen among them. */
    @JvmStatic
    fun autoSelectSubtitle(c: PlayerViewModel2) = c.attachExternalSubtitles()

    /** The audio track playing, as the state lists it. */
    fun selectedAudioTrack(state: PlayerUiState): TrackInfo? =
        state.audioTracks.getOrNull(state.selectedAudioIndex) ?: state.audioTracks.firstOrNull { it.isSelected }

    /** An audio track whose language is known, so subtitles can follow it. */
    @Suppress("UNUSED_PARAMETER")
    fun isAudioTrackUsable(c: PlayerViewModel2, track: TrackInfo): Boolean = !track.language.isNullOrBlank() && track.language != "und"

    fun audioTrackLanguage(track: TrackInfo): String? = track.language

    // "es", "spa" and "es-419" are one language; a track without one matches none.
    private fun sameLanguage(track: String?, language: String): Boolean =
        !track.isNullOrBlank() && track != "und" && normalizeLanguageCode(track) == normalizeLanguageCode(language)
}
