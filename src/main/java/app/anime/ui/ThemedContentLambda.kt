/*
 * Draws a label whose colour and weight depend on selected, in one of three layouts chosen by
 * kind. The Function3 invoke lets the object be passed where a compiled content lambda taking a
 * scope, the composer and changed bits is expected. That invoke ignores the scope and the changed
 * bits and passes the composer to bridge, which runs the composable invoke. The composable invoke
 * reads MaterialTheme typography and, for the row layout, LocalThemeColors, so it must run inside
 * those providers.
 */
package app.anime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.LocalThemeColors
import app.state.bridge

/**
 * Kinds 0 and 1 share a plain label, kind 2 adds a padded box, and any other kind draws a
 * full-width row with a check mark.
 */
class ThemedContentLambda(
    val label: String,
    val selected: Boolean,
    val kind: Int
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Builds the row-with-check layout, since kind 3 reaches the else branch.
     */
    constructor(selected: Boolean, label: String) : this(label, selected, 3)

    /** A button's content slot runs it in compiled form (its row scope, the composer, the changed bits). */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = bridge(composer) { this() }

    @Composable
    operator fun invoke() {
        when (kind) {
            0, 1 -> {
                // The label style is copied from labelMedium, so only colour and weight change and
                // size and spacing stay those of the theme.
                val base = MaterialTheme.typography.labelMedium
                Text(
                    text = label,
                    style = base.copy(
                        color = if (selected) Color.White
                        else Color.White.copy(alpha = 0.8f),
                        fontWeight = if (selected) FontWeight.Bold
                        else FontWeight.Medium
                    )
                )
            }
            2 -> {
                // The box gives the 12sp text a fixed inset of 12dp horizontally and 6dp
                // vertically, centred inside it.
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        color = if (selected) Color.White
                        else Color.White.copy(alpha = 0.8f),
                        fontSize = 12.sp,
                        fontWeight = if (selected) FontWeight.Bold
                        else FontWeight.Medium
                    )
                }
            }
            else -> {
                // The row fills the width and the text takes weight 1f, which pushes the check
                // icon to the trailing edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is shown by the theme's accent colour here, not by the white alpha
                    // and weight used in the other layouts.
                    val textColor = if (selected) LocalThemeColors.current.accent
                    else LocalThemeColors.current.textPrimary
                    val textStyle = MaterialTheme.typography.bodyMedium
                    Text(
                        text = label, modifier = Modifier.weight(1f),
                        color = textColor, style = textStyle
                    )
                    // The icon is drawn only when selected. Its content description comes from a
                    // string resource so accessibility services can announce the selection.
                    if (selected) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = stringResource(
                                com.teltavan.tv.R.string.cd_selected
                            ), modifier = Modifier.size(18.dp),
                            tint = LocalThemeColors.current.accent
                        )
                    }
                }
            }
        }
    }
}
