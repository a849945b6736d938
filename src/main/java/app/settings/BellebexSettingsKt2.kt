package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.LocalAppColors

/**
 * The debrid settings' composables (the first commit calls them as BellebexSettingsKt2's and holds no
 * body for them): only the title row app/callbacks ComposableAction2 (mode 1) restarts.
 */
object BellebexSettingsKt2 {
    @JvmStatic
    @Composable
    fun showTitleAndSubtitle(title: String, subtitle: String, modifier: Modifier) = TitleAndSubtitle(title, subtitle, modifier)
}

/** A title over its subtitle, in the settings' text colours. */
@Composable
internal fun TitleAndSubtitle(title: String, subtitle: String, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(modifier) {
        Text(title, color = colors.textPrimary, fontSize = 16.sp)
        Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
    }
}
