/*
 * Renders one audio settings row, chosen by index, through SettingsRows.SettingsAction. Every row
 * passes the same onSettingsChanged callback and enabledColor. Indices 0 to 7 each map to a fixed
 * icon, a title and subtitle resource and a PlayerSettings value. Any other index falls to the
 * force-optical-passthrough row. Two boolean arguments are derived per row, a setting flag and
 * textColor. Rows 0, 1, 5, 7 and the last mask one or both of them by a condition on
 * dv7HandlingMode or decoderPriority. Every branch does its own skip check, so an unchanged row is
 * left as composed before.
 */
package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import com.teltavan.tv.R
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.PlayerSettings
import app.ui7.MediaUtils
import iconset.AudioIcons
import lazylist.ItemScope
import keyscroll.StringResources
import runtime.ComposerEngine
import runtime.ComposerHandle
import app.theme2.AppIcons

/**
 * index is fixed per instance, so each instance stands for one row. settings is read only when the
 * branch runs, so a skipped pass does not pick up new setting values.
 */
class AudioOptionItems(
    val settings: PlayerSettings,
    val onSettingsChanged: (Boolean) -> Unit,
    val enabledColor: SettingsRowColors,
    val textColor: Boolean,
    val index: Int
) : Function3<ItemScope, ComposerHandle, Int, Unit> {

    override fun invoke(item: ItemScope, composer: ComposerHandle, changed: Int) {
        // Only 0 to 7 are matched. Any other value, for example 8 or -1, renders the
        // force-optical-passthrough row.
        when (index) {
            0 -> {
                val engine = composer as ComposerEngine
                // Runs the body unless nothing changed and the composer may skip.
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val tuneIcon = Icons.Filled.Tune
                    val title = StringResources.stringResource(R.string.audio_dv7_preserve_mapping_title, composer)
                    val subtitle = StringResources.stringResource(R.string.audio_dv7_preserve_mapping_sub, composer)
                    // Both booleans depend on dv7HandlingMode. When it is not DV81_LIBDOVI, both
                    // are false whatever dv7ToDv81PreserveMappingEnabled and textColor hold. For
                    // example, a true flag with another mode gives false, false.
                    val mode = settings.dv7HandlingMode
                    SettingsRows.SettingsAction(
                        tuneIcon,
                        title,
                        subtitle,
                        settings.dv7ToDv81PreserveMappingEnabled && mode == AudioDecoderType.DV81_LIBDOVI,
                        onSettingsChanged,
                        enabledColor,
                        textColor && mode == AudioDecoderType.DV81_LIBDOVI,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            1 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val tuneIcon2 = Icons.Filled.Tune
                    val title = StringResources.stringResource(R.string.audio_dv5_to_dv81_title, composer)
                    val subtitle = StringResources.stringResource(R.string.audio_dv5_to_dv81_sub, composer)
                    // Masks the same way as row 0, here over dv5ToDv81Enabled. The flag and
                    // textColor pass through only when dv7HandlingMode is DV81_LIBDOVI.
                    val mode = settings.dv7HandlingMode
                    SettingsRows.SettingsAction(
                        tuneIcon2,
                        title,
                        subtitle,
                        settings.dv5ToDv81Enabled && mode == AudioDecoderType.DV81_LIBDOVI,
                        onSettingsChanged,
                        enabledColor,
                        textColor && mode == AudioDecoderType.DV81_LIBDOVI,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            2 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Rows 2, 3, 4 and 6 pass their setting and textColor unchanged. Here the
                    // setting is stripHdr10PlusSei.
                    SettingsRows.SettingsAction(
                        Icons.Filled.Tune,
                        StringResources.stringResource(R.string.audio_strip_hdr10plus_title, composer),
                        StringResources.stringResource(R.string.audio_strip_hdr10plus_sub, composer),
                        settings.stripHdr10PlusSei,
                        onSettingsChanged,
                        enabledColor,
                        textColor,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            3 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon comes from MediaUtils.getSpeedIcon instead of the Tune icon used by
                    // rows 0, 1, 2, 5 and 6. The flag is skipSilence.
                    SettingsRows.SettingsAction(
                        MediaUtils.getSpeedIcon(),
                        StringResources.stringResource(R.string.audio_skip_silence, composer),
                        StringResources.stringResource(R.string.audio_skip_silence_sub, composer),
                        settings.skipSilence,
                        onSettingsChanged,
                        enabledColor,
                        textColor,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            4 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon comes from AppIcons.getDelayIcon. The flag is
                    // rememberAudioDelayPerDevice, passed with an unmasked textColor.
                    SettingsRows.SettingsAction(
                        AppIcons.getDelayIcon(),
                        StringResources.stringResource(R.string.audio_remember_delay_per_device, composer),
                        StringResources.stringResource(R.string.audio_remember_delay_per_device_sub, composer),
                        settings.rememberAudioDelayPerDevice,
                        onSettingsChanged,
                        enabledColor,
                        textColor,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            5 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val tuneIcon3 = Icons.Filled.Tune
                    val title = StringResources.stringResource(R.string.audio_enable_downmix_title, composer)
                    val subtitle = StringResources.stringResource(R.string.audio_enable_downmix_subtitle, composer)
                    // The flag comes from isDownmixStereoDecoding rather than a plain field.
                    // textColor passes only when decoderPriority is exactly 2.
                    val downmix = settings.isDownmixStereoDecoding()
                    SettingsRows.SettingsAction(
                        tuneIcon3,
                        title,
                        subtitle,
                        downmix,
                        onSettingsChanged,
                        enabledColor,
                        textColor && settings.decoderPriority == 2,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            6 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // maintainOriginalAudioOnDownmix and textColor are passed with no
                    // decoderPriority condition, unlike the downmix row before it.
                    SettingsRows.SettingsAction(
                        Icons.Filled.Tune,
                        StringResources.stringResource(R.string.audio_maintain_original_audio_on_downmix_title, composer),
                        StringResources.stringResource(R.string.audio_maintain_original_audio_on_downmix_subtitle, composer),
                        settings.maintainOriginalAudioOnDownmix,
                        onSettingsChanged,
                        enabledColor,
                        textColor,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            7 -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val outputIcon = AudioIcons.getOutputIcon()
                    val title = StringResources.stringResource(R.string.audio_tunneled, composer)
                    val subtitle = StringResources.stringResource(R.string.audio_tunneled_sub, composer)
                    // textColor here requires a decoderPriority other than 2, the complement of
                    // row 5's condition. So for any priority, at most one of rows 5 and 7 gets a
                    // true textColor. For example, priority 2 gives row 5 textColor and row 7
                    // false.
                    val tunneling = settings.isTunnelingAllowed()
                    SettingsRows.SettingsAction(
                        outputIcon,
                        title,
                        subtitle,
                        tunneling,
                        onSettingsChanged,
                        enabledColor,
                        textColor && settings.decoderPriority != 2,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
            else -> {
                val engine = composer as ComposerEngine
                if (engine.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val outputIcon2 = AudioIcons.getOutputIcon()
                    val title = StringResources.stringResource(R.string.audio_force_optical_passthrough, composer)
                    val subtitle = StringResources.stringResource(R.string.audio_force_optical_passthrough_sub, composer)
                    // A decoderPriority of 0 forces both booleans false. Any other priority, for
                    // example 1 or 2, passes forceOpticalPassthrough and textColor through.
                    val forceOptical = settings.forceOpticalPassthrough
                    val priority = settings.decoderPriority
                    SettingsRows.SettingsAction(
                        outputIcon2,
                        title,
                        subtitle,
                        forceOptical && priority != 0,
                        onSettingsChanged,
                        enabledColor,
                        textColor && priority != 0,
                        null,
                        0L,
                        composer,
                        0,
                        384
                    )
                } else {
                    engine.skipToGroupEnd()
                }
            }
        }
    }
}
