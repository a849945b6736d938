package app.theme2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.ThemeDataStore
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.HostActivityRule

/** The stored theme choice, through ThemedContent (compiled form) and ThemeWrapper, decides the colours drawn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeWrapperTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(HostActivityRule()).around(rule)

    private val store = ThemeDataStore(
        DataStoreHolder(ApplicationProvider.getApplicationContext<Application>()), MutableStateFlow(7),
    )
    private var background = Color.Unspecified

    private val screen: @Composable () -> Unit = {
        val colors = ThemeWrapper.ColorsLocal.current
        background = MaterialTheme.colorScheme.background
        Column {
            Text("Continue watching", color = colors.textPrimary)
            Box(Modifier.size(24.dp).background(colors.card).testTag("accent"))
        }
    }

    /** Draws the window as the start command does and reads the middle of the accent swatch. */
    private fun accentPixel(): Int {
        val box = rule.onNodeWithTag("accent").fetchSemanticsNode().boundsInWindow
        val root = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(box.center.x.toInt(), box.center.y.toInt())
    }

    @Test
    fun storedThemeChoiceRecoloursTheScreen() {
        runBlocking { store.setSelectedTheme(AppTheme.GOLD) }
        rule.setContent {
            val theme by store.selectedTheme.collectAsState(initial = null)
            // The app's content lambda in compiled form, as the activity hands it the stored settings.
            ThemedContent(theme, AppFont.INTER, false, false, SettingsUiStyle.CLASSIC,
                composableLambdaInstance(1, true, screen), 0).invoke(currentComposer, 0)
        }
        rule.waitUntil { background == ColorSchemes.goldScheme.primary }
        rule.onNodeWithText("Continue watching").assertIsDisplayed()
        assertEquals(ColorSchemes.goldScheme.card.toArgb(), accentPixel())

        runBlocking { store.setSelectedTheme(AppTheme.JADE) }
        rule.waitUntil { background == ColorSchemes.jadeScheme.primary }
        assertEquals(ColorSchemes.jadeScheme.card.toArgb(), accentPixel())
    }

    @Test
    fun amoledBlackensTheBackgroundAndSurfacesModeTheSurfacesToo() {
        val palette = ActionRenderer.palette(AppTheme.OCEAN)
        val amoled = ThemeColors(palette, animatedTheme = true, compactMode = false)
        assertEquals(Color.Black, amoled.primary)
        assertEquals(palette.surface, amoled.surface)
        val surfaces = ThemeColors(palette, animatedTheme = true, compactMode = true)
        assertEquals(Color.Black, surfaces.surface)
        // Surfaces mode alone changes nothing.
        assertEquals(palette.primary, ThemeColors(palette, animatedTheme = false, compactMode = true).primary)
    }

    @Test
    fun everyThemeHasItsOwnAccentAndNoChoiceIsWhite() {
        val accents = AppTheme.entries.map { ActionRenderer.palette(it).card }
        assertEquals(AppTheme.entries.size, accents.toSet().size)
        assertEquals(Color.White, ActionRenderer.palette(null).card)
        // Arctic blue leaves its on-accent colours to the defaults.
        assertEquals(Color.White, ColorSchemes.arcticBlueScheme.error)
        assertEquals(Color(0xFF0F1A2E), ColorSchemes.arcticBlueScheme.border)
    }

    @Test
    fun scaledThemeBrushFadesButNeverBrightens() {
        val brush = GradientBrush(Color.Red.copy(alpha = 0.8f), Color.Blue)
        assertSame(brush.brush, brush.scaled(2f))
        assertEquals(
            Brush.linearGradient(listOf(Color.Red.copy(alpha = 0.4f), Color.Blue.copy(alpha = 0.5f))),
            brush.scaled(0.5f),
        )
    }
}
