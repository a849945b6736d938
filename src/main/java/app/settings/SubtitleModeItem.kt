/*
 * Shows one selectable row for a subtitle render mode. The integer mode picks the title string,
 * the subtitle string and the RenderType. The row is marked selected when the player's
 * libassRenderType equals that type, and a click passes the type to onModeSelected.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.data.local.RenderType
import keyscroll.stringResource

@Composable private fun SubtitleModeItem(mode: Int, settings: PlayerSettings, onModeSelected: (RenderType) -> Unit, rowContext: SettingsRowContext) {
    val (titleRes, subtitleRes, renderType) =
        when (mode) {
            1 -> Triple(R.string.sub_mode_standard, R.string.sub_mode_standard_sub, RenderType.CUES)

            2 -> Triple(R.string.sub_mode_overlay_gl, R.string.sub_mode_overlay_gl_sub, RenderType.OVERLAY_OPEN_GL)

            3 -> Triple(R.string.sub_mode_overlay_canvas, R.string.sub_mode_overlay_canvas_sub, RenderType.OVERLAY_CANVAS)

            4 -> Triple(R.string.sub_mode_effects_gl, R.string.sub_mode_effects_gl_sub, RenderType.EFFECTS_OPEN_GL)

            else -> {
                Triple(R.string.sub_mode_effects_canvas, R.string.sub_mode_effects_canvas_sub, RenderType.EFFECTS_CANVAS)
            }
        }
    ConnectionBanner(
        title = stringResource(titleRes),
        subtitle = stringResource(subtitleRes),
        selected = settings.libassRenderType == renderType,
        onClick = remember(onModeSelected) { { onModeSelected(renderType) } },
        rowContext = rowContext,
    )
}
