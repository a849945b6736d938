package app.di

import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsCombinerTest {
    @Test
    fun eachSettingComesFromItsOwnSnapshot() = runBlocking {
        val ui = MainUiPrefs(theme = AppTheme.JADE, reduceMotion = true, autoPlayNext = true, showRatings = true)
        val admin = MainUiPrefs(theme = AppTheme.GOLD, autoPlayNext = false, discoverLocation = DiscoverLocation.IN_SIDEBAR, showRatings = true)
        val debug = MainUiPrefs(reduceMotion = false, showRatings = false, settingsUiStyle = SettingsUiStyle.ZEN, sidebarCollapsed = true)
        val depth = CardDepthStyle(enabled = true, edgeStrength = 80)

        val merged = SettingsCombiner()(ui, admin, debug, depth)

        // Appearance from the UI snapshot, home rows and discover from admin, display toggles from debug.
        assertEquals(AppTheme.JADE, merged.theme)
        assertEquals(true, merged.reduceMotion)
        assertEquals(false, merged.autoPlayNext)
        assertEquals(DiscoverLocation.IN_SIDEBAR, merged.discoverLocation)
        assertEquals(false, merged.showRatings)
        assertEquals(SettingsUiStyle.ZEN, merged.settingsUiStyle)
        assertEquals(true, merged.sidebarCollapsed)
        assertEquals(depth, merged.cardDepthStyle)
    }
}
