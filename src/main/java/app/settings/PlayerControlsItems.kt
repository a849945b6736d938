/*
 * Renders one settings row per list slot for the player's on-screen options, picking the row by
 * index and running as the item body of a lazy list. Every branch follows the same path: skip if
 * Compose allows, otherwise gather an icon, two string resources and the current flag from
 * playerSettings, remember a click handler bound to owner, and hand all of it to
 * SettingsAction.settingsAction along with the shared onToggle. Each row reads its checked state
 * from playerSettings at composition time, so a changed setting shows only after recomposition.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppIcons
import app.util3.MiscHelpers
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings

// The index selects which player toggle this list item renders
class PlayerControlsItems(val playerSettings: PlayerSettings, val onToggle: (Boolean) -> Unit, val uiState: PlaybackGeneralUi, val owner: MutableState<Boolean>, val index: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Indices 0 to 3 map to the loading overlay, pause overlay, clock and skip intro rows; any
        // other value, including negatives or 4 and above, falls through to the parental guide
        // row.
        when (index) {
            0 -> {
                // shouldExecute decides from the changed bits whether this row must be recomposed;
                // when it returns false, skipToGroupEnd keeps the row emitted in the previous
                // pass.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val icon = AppIcons.playbackLoadingIcon()
                    val title = stringResource(R.string.playback_loading_overlay, composer, 0)
                    val subtitle = stringResource(R.string.playback_loading_overlay_sub, composer, 0)
                    val checked = playerSettings.loadingOverlayEnabled
                    // rememberedValue yields Composer.Empty only the first time this slot is
                    // composed, so the handler is created once and stored, and the same instance
                    // is passed on every later recomposition instead of a new one each pass.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(owner, 25)
                        composer.updateRememberedValue(onClick)
                    }
                    // The seventh argument is the negation of isExternalPlayer, so it is false
                    // whenever an external player is in use; every branch passes it the same way.
                    SettingsAction.settingsAction(
                        icon,
                        title,
                        subtitle,
                        checked, onToggle, onClick as () -> Unit, uiState.isExternalPlayer.not(), null, 0L, composer, 196608, 384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The pause icon is built once and then cached on AppIcons
                    val cachedIcon = AppIcons.pauseCircleIcon
                    val imageVector = if (cachedIcon == null) {
                        // The viewport is 24 by 24 units drawn at 24dp, so one path unit is one
                        // dp.
                        val imageVectorBuilder = ImageVector.Builder("Filled.PauseCircle", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        // The first subpath traces a circle of radius 10 centred on (12, 12): from
                        // the top (12, 2) to the left (2, 12), then by relative moves to (12, 22)
                        // and (22, 12), and back to the top.
                        pathBuilder.moveTo(12.0f, 2.0f)
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.close()
                        // Each bar is 2 units wide and spans y 8 to 16, the first at x 9 to 11 and
                        // the second, built with relative moves from x 15, at x 13 to 15.
                        pathBuilder.moveTo(11.0f, 16.0f)
                        pathBuilder.horizontalLineTo(9.0f)
                        pathBuilder.verticalLineTo(8.0f)
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.verticalLineTo(16.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(15.0f, 16.0f)
                        pathBuilder.horizontalLineToRelative(-2.0f)
                        pathBuilder.verticalLineTo(8.0f)
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.verticalLineTo(16.0f)
                        pathBuilder.close()
                        // All three subpaths share one path, and the bars wind the other way round
                        // from the circle, so under NonZero fill their winding numbers cancel
                        // inside the bars and they show as transparent holes.
                        imageVectorBuilder.addPath(pathBuilder.nodes, PathFillType.NonZero, fill = fill)
                        val imageVectorBuild = imageVectorBuilder.build()
                        // Storing the result means later compositions take the else branch and
                        // reuse this vector without rebuilding the paths.
                        AppIcons.pauseCircleIcon = imageVectorBuild
                        imageVectorBuild
                    } else {
                        cachedIcon
                    }
                    val title = stringResource(R.string.playback_pause_overlay, composer, 0)
                    val subtitle = stringResource(R.string.playback_pause_overlay_sub, composer, 0)
                    val checked = playerSettings.pauseOverlayEnabled
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(owner, 22)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsAction.settingsAction(
                        imageVector,
                        title,
                        subtitle,
                        checked, onToggle, onClick as () -> Unit, uiState.isExternalPlayer.not(), null, 0L, composer, 196608, 384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val icon = AppIcons.playbackClockIcon()
                    val title = stringResource(R.string.playback_osd_clock, composer, 0)
                    val subtitle = stringResource(R.string.playback_show_clock_sub, composer, 0)
                    val checked = playerSettings.osdClockEnabled
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // Only this row builds its handler with SettingsStateSetter; the other
                        // four use StateToggleAction, and all of them are bound to the same owner
                        // state.
                        onClick = SettingsStateSetter(owner, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsAction.settingsAction(
                        icon,
                        title,
                        subtitle,
                        checked, onToggle, onClick as () -> Unit, uiState.isExternalPlayer.not(), null, 0L, composer, 196608, 384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This row and the parental guide row take their icons from MiscHelpers, while
                    // the first three rows use AppIcons.
                    val icon = MiscHelpers.tuneIcon()
                    val title = stringResource(R.string.playback_skip_intro, composer, 0)
                    val subtitle = stringResource(R.string.playback_skip_intro_sub, composer, 0)
                    val checked = playerSettings.skipIntroEnabled
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(owner, 26)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsAction.settingsAction(
                        icon,
                        title,
                        subtitle,
                        checked, onToggle, onClick as () -> Unit, uiState.isExternalPlayer.not(), null, 0L, composer, 196608, 384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val icon = MiscHelpers.parentalGuideIcon()
                    val title = stringResource(R.string.playback_parental_guide, composer, 0)
                    val subtitle = stringResource(R.string.playback_parental_guide_sub, composer, 0)
                    val checked = playerSettings.parentalGuideEnabled
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(owner, 21)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingsAction.settingsAction(
                        icon,
                        title,
                        subtitle,
                        checked, onToggle, onClick as () -> Unit, uiState.isExternalPlayer.not(), null, 0L, composer, 196608, 384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
