/*
 * Renders one row of the Audio settings list as a MediaXLine, picking its icon, title and a
 * subtitle that shows the current PlayerSettings value according to kind. The object is invoked as
 * a three-argument function with a scope, a composer and a change mask. It only reads prefs. It
 * passes onOpen, onChange and enabled unchanged to whichever row it draws, so the caller handles
 * all interaction. When the composer reports nothing to execute, no row is built at all.
 */
package app.settings

import app.icons.AudioIcons
import app.profileselect.MeasureBounds
import app.state.Composer
import app.util3.LinesLocal
import com.teltavan.tv.R
import com.teltavan.tv.data.local.LanguageOptions
import com.teltavan.tv.data.local.PlayerSettings
import keyscroll.stringResource
import kotlin.jvm.functions.Function3
import e1.shouldExecute

/**
 * Item content for the rows of the Audio settings list. One class serves several rows;
 * [kind] selects which one is rendered.
 */
internal class AudioSettingsItem(
    private val prefs: PlayerSettings,
    private val onOpen: () -> Unit,
    private val onChange: StateToggleAction,
    private val enabled: Boolean,
    /** Which Audio item: 0=preferred language, 1=DV7 mode, 2=MPV hardware decode, 3=secondary language, 4=audio decoder priority, otherwise number of channels. */
    private val kind: Int,
) : Function3<MeasureBounds, Composer, Int, Unit> {
    /**
     * Never writes to prefs; any change a row triggers goes out through the caller's onOpen or
     * onChange.
     */
    override fun invoke(
        scope: MeasureBounds,
        composer: Composer,
        changed: Int,
    ) {
        // The first argument is bit 0 of changed; the second is false only when bits 0 and 4 equal
        // exactly 16. For example, changed = 16 gives 16 and 0x11 = 16, so false, while changed =
        // 17 gives 17, so true. When shouldExecute returns false, the else branch skips to the
        // group's end instead of emitting a row.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Kinds 0 to 4 map to fixed rows; every other value, negative ones included, falls
            // through to the channel-count row.
            when (kind) {
                0 -> {
                    // Matching on the three special values is exact and case-sensitive, unlike the
                    // secondary-language row, which matches "original" ignoring case.
                    val langCode = prefs.preferredAudioLanguage
                    // Special values get their own labels; anything else is looked up in the language list.
                    val langLabel = when (langCode) {
                        "default" -> stringResource(R.string.audio_lang_default)
                        "original" -> stringResource(R.string.audio_lang_original)
                        "device" -> stringResource(R.string.audio_lang_device)
                        else -> LanguageOptions.options.firstOrNull { it.code == langCode }?.let {
                            // A code with no entry in LanguageOptions.options is shown as the raw
                            // code string, so the subtitle is never blank.
                            LanguageOptions.labelFor(it)
                        } ?: langCode
                    }
                    MediaXLine(
                        icon = LinesLocal.languageIcon,
                        title = stringResource(R.string.audio_preferred_lang),
                        subtitle = langLabel,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }

                1 -> {
                    // The when is an expression with no else branch, so it must cover every
                    // Dv7HandlingMode value; a new value without a label here stops compilation.
                    val dv7Label = when (prefs.dv7HandlingMode) {
                        Dv7HandlingMode.Auto -> stringResource(R.string.dv7_mode_auto)
                        Dv7HandlingMode.Hdr10BaseLayer -> stringResource(R.string.dv7_mode_hdr10_base_layer)
                        Dv7HandlingMode.Dv81Libdovi -> stringResource(R.string.dv7_mode_dv81_libdovi)
                        Dv7HandlingMode.StripDv -> stringResource(R.string.dv7_mode_strip_dv)
                        Dv7HandlingMode.Off -> stringResource(R.string.dv7_mode_off)
                    }
                    MediaXLine(
                        icon = LinesLocal.tuneIcon,
                        title = stringResource(R.string.dv7_handling_title),
                        subtitle = dv7Label,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }

                2 -> {
                    // The same exhaustiveness holds for MpvHardwareDecodeMode: each mode needs its
                    // own label string.
                    val hwDecodeLabel = when (prefs.mpvHardwareDecodeMode) {
                        MpvHardwareDecodeMode.LegacyDirectCopy -> stringResource(R.string.audio_mpv_hwdec_legacy_direct_copy)
                        MpvHardwareDecodeMode.AutoSafe -> stringResource(R.string.audio_mpv_hwdec_auto_safe)
                        MpvHardwareDecodeMode.HardwareCopy -> stringResource(R.string.audio_mpv_hwdec_hardware_copy)
                        MpvHardwareDecodeMode.HardwareDirect -> stringResource(R.string.audio_mpv_hwdec_hardware_direct)
                        MpvHardwareDecodeMode.Disabled -> stringResource(R.string.audio_mpv_hwdec_disabled)
                    }
                    MediaXLine(
                        icon = LinesLocal.tuneIcon,
                        title = stringResource(R.string.audio_mpv_hwdec_title),
                        subtitle = hwDecodeLabel,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }

                3 -> {
                    val secondaryCode = prefs.secondaryPreferredAudioLanguage
                    // A null code shows the not-set string. For a non-null code, only "original"
                    // is special, matched ignoring case, so "Original" and "ORIGINAL" both get the
                    // original label; "default" and "device" get no special label here.
                    val secondaryLabel = secondaryCode?.let { code ->
                        when {
                            code.equals("original", ignoreCase = true) -> stringResource(R.string.audio_lang_original)
                            else -> LanguageOptions.options.firstOrNull { it.code == code }?.let {
                                LanguageOptions.labelFor(
                                    it,
                                )
                            } ?: code
                        }
                    } ?: stringResource(R.string.sub_not_set)
                    MediaXLine(
                        icon = LinesLocal.languageIcon,
                        title = stringResource(R.string.sub_secondary_lang),
                        subtitle = secondaryLabel,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }

                4 -> {
                    // decoderPriority is a plain Int: 0 means device only, 1 prefer device, 2
                    // prefer app, and any other value, such as -1 or 3, also shows prefer device.
                    val decoderLabel = when (prefs.decoderPriority) {
                        0 -> stringResource(R.string.audio_decoder_device_only)
                        1 -> stringResource(R.string.audio_decoder_prefer_device)
                        2 -> stringResource(R.string.audio_decoder_prefer_app)
                        else -> stringResource(R.string.audio_decoder_prefer_device)
                    }
                    MediaXLine(
                        icon = LinesLocal.tuneIcon,
                        title = stringResource(R.string.audio_decoder_priority),
                        subtitle = decoderLabel,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }

                else -> {
                    // The subtitle comes straight from audioChannelMode.label with no
                    // string-resource lookup, and this is the only row whose icon comes from
                    // AudioIcons rather than LinesLocal.
                    MediaXLine(
                        icon = AudioIcons.channelsIcon,
                        title = stringResource(R.string.audio_number_of_channels),
                        subtitle = prefs.audioChannelMode.label,
                        onOpen = onOpen,
                        onChange = onChange,
                        enabled = enabled,
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
