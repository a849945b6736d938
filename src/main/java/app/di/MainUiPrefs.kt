package app.di

import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.MemberAccess
import com.teltavan.tv.domain.model.SettingsUiStyle

/**
 * The settings the app shell reads, combined from the preference stores (SettingsCombiner builds it
 * in this constructor order). The defaults stand until every store has emitted; a null
 * [discoverLocation] means not loaded yet, and then no discover entry is shown.
 */
data class MainUiPrefs(
    val theme: AppTheme = AppTheme.WHITE,
    val memberAccess: MemberAccess = MemberAccess.none,
    val font: AppFont = AppFont.INTER,
    val showClock: Boolean = false,
    val blurBackgrounds: Boolean = false,
    val autoPlayNext: Boolean = false,
    val experienceMode: ExperienceMode = ExperienceMode.ESSENTIAL,
    val reduceMotion: Boolean = false,
    val showRatings: Boolean = false,
    val showContinueWatching: Boolean = false,
    val showTrending: Boolean = false,
    val showDiscover: Boolean = false,
    val discoverLocation: DiscoverLocation? = null,
    val hideSpoilers: Boolean = false,
    val showDebugInfo: Boolean = false,
    val sidebarCollapsed: Boolean = false,
    val settingsUiStyle: SettingsUiStyle = SettingsUiStyle.CLASSIC,
    val cardDepthStyle: CardDepthStyle = CardDepthStyle(),
    val animationsEnabled: Boolean = true,
    val amoledSurfacesMode: Boolean = false,
    val amoledMode: Boolean = false,
    val customScrollBehavior: Boolean = false,
    val launchTarget: String? = null,
)
