package banner

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.tv.material3.Text
import com.teltavan.tv.domain.model.AppFont
import app.theme2.ThemeWrapper
import app.update.UpdateChannel
import app.update.UpdateInfo
import app.update.UpdateUiState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.HostActivityRule

/** The shell's update host, called as AppShellContent calls it: the shell draws, the banner over it acts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateBannerHostTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(HostActivityRule()).around(rule)

    private val update = UpdateInfo("v1.2.0", "TeltaVan 1.2.0", "", null, "app.apk", "http://127.0.0.1/app.apk", 1L)
    private val state = UpdateUiState(
        isChecking = false, update = update, isUpdateAvailable = true, isDownloading = false, downloadProgress = null,
        downloadedApkPath = null, showBanner = true, showUnknownSourcesDialog = false, errorMessage = null,
        feedbackMessage = null, updateBannerEnabled = true, updateChannel = UpdateChannel.STABLE,
    )

    private val body: @Composable () -> Unit = { Text("shell body") }

    @Test
    fun bannerOverTheShellDownloadsThenCloses() {
        val shown = mutableStateOf(state)
        val calls = mutableListOf<String>()
        rule.setContent {
            // The banner reads the theme's colours, as the shell provides them.
            ThemeWrapper.Content(null, AppFont.INTER, false, false, null) {
                val shell = rememberComposableLambda(1, true, body)
                UpdateBanner.UpdateBannerHost(
                    shown.value, { calls += "dismiss"; shown.value = shown.value.copy(showBanner = false) },
                    { calls += "download" }, { calls += "install" }, {}, {}, {}, shell, currentComposer, 0,
                )
            }
        }
        rule.onNodeWithText("shell body").assertIsDisplayed()
        rule.onNodeWithText("v1.2.0 \u2022", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Update download").performClick()
        rule.onNodeWithContentDescription("Update close").performClick()
        rule.waitForIdle()
        assertEquals(listOf("download", "dismiss"), calls)
        rule.onNodeWithText("v1.2.0 \u2022", substring = true).assertDoesNotExist()
        rule.onNodeWithText("shell body").assertIsDisplayed()
    }
}
