/*
 * Composes one toggle row of the external player settings, chosen by kind, reading its checked
 * state from a PlayerSettings object and reporting toggles through onChange. Each of the four
 * branches takes an icon, plus a title and subtitle from string resources, and builds a second,
 * remembered click callback around the shared owner state. That callback is stored in the
 * composer's slot on the first pass and never rebuilt afterwards, because no input is compared. A
 * whole branch is skipped when the composer allows it.
 */
package app.settings

import app.profileselect.MeasureBounds
import app.ui7.MediaUtils
import app.search.ArraySearch
import app.state.Composer
import app.state.ComposerDefaults
import app.state.MutableState
import app.state.RuntimeComposer
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.ResolveOutcome
import keyscroll.StringResources

/**
 * Kind 0 reads forwardSubtitlesToExternal, 1 reads sendSkipSegmentsToExternal, 2 reads
 * autoSwitchToInternalOnError, and any other value reads showLoadingStatus; each row passes the
 * same onChange and owner.
 */
internal class ExternalPlayerSettingsItems(
    private val settings: PlayerSettings,
    private val onChange: (Boolean) -> Unit,
    private val owner: MutableState,
    private val kind: Int,
) :
    Function3<MeasureBounds, Composer, Int, Unit> {
        override fun invoke(
            interactionScope: MeasureBounds,
            composer: Composer,
            flags: Int,
        ) {
            val composerImpl = composer as RuntimeComposer
            when (kind) {
                // Runs the body unless the inputs are unchanged and the group can be skipped.
                0 -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val icon = MediaUtils.getInfoIcon()
                    val title = StringResources.stringResource(R.string.playback_external_forward_subtitles, composer)
                    val subtitle = StringResources.stringResource(R.string.playback_external_forward_subtitles_sub, composer)
                    val checked = settings.forwardSubtitlesToExternal
                    var onClick = composerImpl.rememberedValue()
                    // Only the empty sentinel triggers creation: this callback is keyed on
                    // nothing, so it is built once and reused on every later pass, holding the
                    // owner it captured first.
                    if (onClick === ComposerDefaults.empty) {
                        onClick = AutoPlayTask(this.owner, 29)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    SettingsAction.toggleRow(
                        icon,
                        title,
                        subtitle,
                        checked,
                        onChange,
                        onClick as () -> Unit,
                        false,
                        null,
                        0L,
                        composer,
                        196608,
                        448,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }

                1 -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val icon = MediaUtils.getInfoIcon()
                    val title = StringResources.stringResource(R.string.playback_external_send_skip_segments, composer)
                    val subtitle = StringResources.stringResource(R.string.playback_external_send_skip_segments_sub, composer)
                    val checked = settings.sendSkipSegmentsToExternal
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === ComposerDefaults.empty) {
                        // Uses the same caching as the other branches, but builds a
                        // ContentFilterFlow instead of an AutoPlayTask.
                        onClick = ContentFilterFlow(this.owner, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    SettingsAction.toggleRow(
                        icon,
                        title,
                        subtitle,
                        checked,
                        onChange,
                        onClick as () -> Unit,
                        false,
                        null,
                        0L,
                        composer,
                        196608,
                        448,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }

                2 -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val icon = ArraySearch.getAutoSwitchIcon()
                    val title = StringResources.stringResource(R.string.playback_auto_switch_internal_player_on_error, composer)
                    val subtitle = StringResources.stringResource(R.string.playback_auto_switch_internal_player_on_error_sub, composer)
                    // This row uses the icon from ArraySearch.getAutoSwitchIcon, while the other
                    // three share MediaUtils.getInfoIcon.
                    val checked = settings.autoSwitchToInternalOnError
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === ComposerDefaults.empty) {
                        onClick = AutoPlayTask(this.owner, 28)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // Unlike the other three rows, whose seventh argument is false, this one
                    // passes a value that depends on settings: true for any playerType other than
                    // EXTERNAL, and false for EXTERNAL.
                    SettingsAction.toggleRow(
                        icon,
                        title,
                        subtitle,
                        checked,
                        onChange,
                        onClick as () -> Unit,
                        (settings.playerType != ResolveOutcome.EXTERNAL),
                        null,
                        0L,
                        composer,
                        196608,
                        384,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }

                else -> if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val icon = MediaUtils.getInfoIcon()
                    val title = StringResources.stringResource(R.string.playback_show_loading_status, composer)
                    val subtitle = StringResources.stringResource(R.string.playback_show_loading_status_sub, composer)
                    val checked = settings.showLoadingStatus
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === ComposerDefaults.empty) {
                        onClick = AutoPlayTask(this.owner, 20)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    SettingsAction.toggleRow(
                        icon,
                        title,
                        subtitle,
                        checked,
                        onChange,
                        onClick as () -> Unit,
                        false,
                        null,
                        0L,
                        composer,
                        196608,
                        448,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
