package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.bridge

/** The quick channel dialog's option rows in compiled form (SettingsContentBlock and their restart lambda TitledRowBlock). */
object Items {
    /**
     * One option: its icon (none for Cancel) and title in [contentColor] on a [containerColor] pill edged in
     * [borderColor] (default mask bit 4: no edge), clickable while [enabled]; focus draws a white edge. The
     * colours come packed.
     */
    @JvmStatic
    fun TitledRow(
        title: String, icon: ImageVector?, containerColor: Long, contentColor: Long, borderColor: Long, enabled: Boolean,
        onClick: Function0<*>, composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        val content = Color(contentColor.toULong())
        val edge = if (default and 16 != 0) Color.Transparent else Color(borderColor.toULong())
        val shape = RoundedCornerShape(12.dp)
        val interaction = remember { MutableInteractionSource() }
        val focused by interaction.collectIsFocusedAsState()
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color(containerColor.toULong()), shape)
                .border(if (focused) 2.dp else 1.dp, if (focused) Color.White else edge, shape)
                .clickable(interactionSource = interaction, indication = null, enabled = enabled) { onClick.invoke() }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = content)
                Spacer(Modifier.width(12.dp))
            }
            Text(title, color = content, fontWeight = FontWeight.SemiBold)
        }
    }
}
