package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The settings screens' content composables (the first commit calls them as ContentActions' and holds no
 * body for them): only the title row app/callbacks ComposableAction2 (mode 2) restarts.
 */
object ContentActions {
    @JvmStatic
    @Composable
    fun TitleSubtitleRow(title: String, subtitle: String, modifier: Modifier) = TitleAndSubtitle(title, subtitle, modifier)
}
