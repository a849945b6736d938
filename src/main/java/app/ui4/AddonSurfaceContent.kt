/*
 * Renders an addon inside a box, choosing by the variant fixed at construction between the details
 * view and a status switch.
 */
package app.ui4

import com.teltavan.tv.domain.model.Addon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import theme.LocalAppColors

class AddonSurfaceContent(
    private val addon: Addon,
    private val variant: Int
) {
    // Variant 0 shows the pinned addon details, any other variant the addon's enabled switch
    @Composable
    operator fun invoke(scope: BoxScope) {
        when (variant) {
            // Passes true as the second AddonDetails argument, where AddonCardContent passes
            // false.
            0 -> AddonDetails(addon, true)
            else -> Box(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A null onCheckedChange leaves the switch display only, so it mirrors
                // addon.enabled. Only the checked colors are themed, with the track at 30% alpha
                // of the accent.
                Switch(
                    checked = addon.enabled,
                    onCheckedChange = null,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = LocalAppColors.current.accent,
                        checkedTrackColor = LocalAppColors.current.accent.copy(alpha = 0.3f),
                    ),
                )
            }
        }
    }
}
