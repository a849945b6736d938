/*
 * Groups thirteen text styles by role, from display and headline down to card labels and player
 * controls; copy can swap one role.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
data class TeltaVanTextStyleTokens(
    val display: TextStyle,
    val displayCompact: TextStyle,
    val headline: TextStyle,
    val sectionTitle: TextStyle,
    val cardTitle: TextStyle,
    val body: TextStyle,
    val bodyCompact: TextStyle,
    val metadata: TextStyle,
    val badge: TextStyle,
    val button: TextStyle,
    val tab: TextStyle,
    val cardLabel: TextStyle,
    val playerControl: TextStyle,
)
