package app.settings

import androidx.compose.ui.graphics.vector.ImageVector
import com.teltavan.tv.domain.model.ExperienceMode

/** The settings hub's categories, in the rail's order; the content pane and focus code switch on them. */
enum class SettingsCategory {
    EXPERIENCE, PROFILES, APPEARANCE, LAYOUT, CONTENT_DISCOVERY, INTEGRATION, BELLEBEX, PLAYBACK, TRACKING, ADVANCED, DEBUG
}

/** Inline categories show their content beside the rail; External ones open a screen of their own. */
enum class SettingsCategoryKind { Inline, External }

/** One row of the rail. */
data class SettingsCategoryItem(
    val section: SettingsCategory,
    val title: String,
    val icon: ImageVector,
    val subtitle: String,
    val kind: SettingsCategoryKind,
)

/** The integration category's pages; IntegrationSettingsContent switches on their ordinals. */
enum class IntegrationPage { Hub, Bellebex, Sources, Providers, Services }

/** The experience mode as the hub sees it: unknown until the store first emits. */
sealed interface ExperienceModeState

data object ExperienceModeLoading : ExperienceModeState

data class ExperienceModeReady(val mode: ExperienceMode?) : ExperienceModeState

/** The rail's row under another version's name (ContinuationHolder keys a category list by its title). */
typealias CategoryItem = SettingsCategoryItem
