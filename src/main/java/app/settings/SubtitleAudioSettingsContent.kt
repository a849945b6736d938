/*
 * Compose content for the subtitles and audio settings section, with kind choosing the role. Kind
 * 0 draws a full-width section item titled from resources and passes a remembered copy of this
 * class with kind 1 as its body. Kind 1 draws, in order, the subtitle language card, the forced
 * subtitles toggle, the audio language card and the decoder priority card, each enabled only when
 * settings is non-null. The three state holders go to the card click callbacks, while scope and
 * handler go to the toggle callback.
 */
package app.settings


import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.compose.ComposableLambda2
import app.dispatch.CardScope
import app.icons.IconCatalog
import app.modifier.ModifierCompanion
import app.profileselect.MeasureBounds
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.MutableState
import app.util3.MiscHelpers
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import keyscroll.StringResources
import kotlinx.coroutines.CoroutineScope
import e1.end

class SubtitleAudioSettingsContent(
    val settings: PlayerSettings?,
    val scope: CoroutineScope,
    val handler: PlayerSettingsViewModel,
    val subtitleState: MutableState<Any?>,
    val audioState: MutableState<Any?>,
    val decoderState: MutableState<Any?>,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        o: Any?,
        o2: Any?,
        o3: Any?
    ) {
        if (kind == 0) {
            val item = o as MeasureBounds
            val p = o2 as Composer
            val i = o3 as Int
            // z is false only when bit 4 of the flags is set and bit 0 is clear; for example 16
            // gives false, while 17 or 0 give true.
            val z = (0x11 and i) != 16
            val p3 = p as ComposerImpl
            // When the composer declines to run, skipToGroupEnd below skips the rest of the group.
            if (p3.shouldRun(1 and i, z)) {
                SettingsComponents.SettingsSectionItem(
                    ModifierCompanion.fillMaxWidth(1.0f),
                    StringResources.stringResource(R.string.essential_subtitles_and_audio, p),
                    null,
                    ComposableLambda2.remember(
                        1523259155,
                        SubtitleAudioSettingsContent(
                            settings,
                            scope,
                            handler,
                            subtitleState,
                            audioState,
                            decoderState,
                            1
                        ),
                        p
                    ),
                    p,
                    3078,
                    4
                )
                return
            }
            p3.skipToGroupEnd()
            return
        }
        // Any kind other than 0 runs the card list.
        val cardScope = o as CardScope
        val p = o2 as Composer
        val i = o3 as Int
        val z = (0x11 and i) != 16
        val p3 = p as ComposerImpl
        if (!p3.shouldRun(1 and i, z)) {
            p3.skipToGroupEnd()
            return
        }
        val s = StringResources.stringResource(R.string.essential_subtitle_language, p)
        val p14 = StringResources.stringResource(R.string.essential_subtitle_language_subtitle, p)
        val e = settings
        val preferredLanguage = e?.subtitleStyle?.preferredLanguage
        val preferredLanguage2: String
        // "none" is checked before the system-default flag, so it wins when both hold; otherwise
        // the raw language is shown, or "" when settings or its style is null.
        if (preferredLanguage == "none") {
            preferredLanguage2 =
                MiscHelpers.groupedString(p3, -731788809, R.string.action_none, p, false)
        } else if (e?.subtitleStyle?.isPreferredLanguageSystemDefault == true) {
            preferredLanguage2 =
                MiscHelpers.groupedString(p3, -731784506, R.string.appearance_language_system, p, false)
        } else {
            // Opens and ends an empty replace group with its own key, so this branch keeps a keyed
            // group like the string lookups in the other branches.
            p3.startReplaceGroup(-731780356)
            p3.end(false)
            preferredLanguage2 = e?.subtitleStyle?.preferredLanguage ?: ""
        }
        val f = IconCatalog.languageIcon()
        val p16 = e != null
        val empty = ComposerCompanion.Empty
        // Built only on the first composition, since no inputs are compared; later passes reuse
        // the stored callback and the state captured then.
        var p17 = p3.rememberedValue()
        if (p17 === empty) {
            p17 = ResetDefaultValueLambda(subtitleState, 7)
            p3.updateRememberedValue(p17)
        }
        SettingsComponents.SettingsActionCard(
            s,
            p14,
            preferredLanguage2,
            p17 as Function0<Unit>,
            null,
            null,
            p16,
            f,
            null,
            0L,
            null,
            null,
            0.0f,
            0L,
            p,
            3072,
            0,
            16176
        )
        val s2 = StringResources.stringResource(R.string.sub_use_forced_subtitles, p)
        val s3 = StringResources.stringResource(R.string.sub_use_forced_subtitles_desc, p)
        val forcedSubtitles = e?.subtitleStyle
        // Off when settings or its subtitle style is null.
        val p18 = forcedSubtitles != null && forcedSubtitles.useForcedSubtitles
        val p19 = scope
        val handler2 = handler
        // `or` does not short-circuit, so all three comparisons run each pass; the callback is
        // rebuilt when settings differs by equality or scope or handler is a different instance.
        val z3 = p3.changed(e) or p3.changedInstance(p19) or p3.changedInstance(handler2)
        var o4 = p3.rememberedValue()
        if (z3 || o4 === empty) {
            o4 = BellebexLaunchAction(e, p19, handler2, 3)
            p3.updateRememberedValue(o4)
        }
        SettingsComponents.SettingsToggleItem(
            s2,
            s3,
            p18,
            o4 as Function0<Unit>,
            null,
            null,
            e != null,
            p,
            0,
            48
        )
        val s4 = StringResources.stringResource(R.string.essential_audio_language, p)
        val p35 = StringResources.stringResource(R.string.essential_audio_language_subtitle, p)
        // Shown as an empty value when settings or the language is missing.
        val preferredAudioLanguage = e?.preferredAudioLanguage ?: ""
        val e2 = IconCatalog.languageIcon()
        val p24 = e != null
        var p25 = p3.rememberedValue()
        if (p25 === empty) {
            p25 = ResetDefaultValueLambda(audioState, 8)
            p3.updateRememberedValue(p25)
        }
        SettingsComponents.SettingsActionCard(
            s4,
            p35,
            preferredAudioLanguage,
            p25 as Function0<Unit>,
            null,
            null,
            p24,
            e2,
            null,
            0L,
            null,
            null,
            0.0f,
            0L,
            p,
            3072,
            0,
            16176
        )
        val s7 = StringResources.stringResource(R.string.audio_decoder_priority, p)
        val s8 = StringResources.stringResource(R.string.audio_decoder_controls, p)
        val decoderPriority = e?.decoderPriority
        // Maps 0, 1 and 2 to the device only, prefer device and prefer app labels; null or any
        // other number gives an empty value, e.g. 2 shows the prefer app string.
        val decoderPriority2 = when (decoderPriority) {
            0 -> MiscHelpers.groupedString(p3, -731725787, R.string.audio_decoder_device_only, p, false)
            1 -> MiscHelpers.groupedString(p3, -731723097, R.string.audio_decoder_prefer_device, p, false)
            2 -> MiscHelpers.groupedString(p3, -731720348, R.string.audio_decoder_prefer_app, p, false)
            else -> {
                p3.startReplaceGroup(-1208410453)
                p3.end(false)
                ""
            }
        }
        val p7 = Icons.Filled.Tune
        val p27 = e != null
        // Same first-composition rule as the subtitle card callback.
        var p28 = p3.rememberedValue()
        if (p28 === empty) {
            p28 = ResetDefaultValueLambda(decoderState, 9)
            p3.updateRememberedValue(p28)
        }
        SettingsComponents.SettingsActionCard(
            s7,
            s8,
            decoderPriority2,
            p28 as Function0<Unit>,
            null,
            null,
            p27,
            p7,
            null,
            0L,
            null,
            null,
            0.0f,
            0L,
            p,
            3072,
            0,
            16176
        )
    }
}
