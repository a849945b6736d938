package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ActivityComponent
import app.di.ComponentHolder
import app.di.ServiceContainer
import app.di.ServiceScope
import app.theme2.ThemeWrapper
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.TeltaVanApplication
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home view model, built by the app's own view-model scope (ServiceScope -> ProviderFactory). */
internal fun homeViewModel(application: TeltaVanApplication): ViewModel {
    val c = application.generatedComponent() as ServiceContainer
    return ServiceScope(c, ComponentHolder(c), SavedStateHandle()).home_HomeViewModel2Provider.get() as ViewModel
}

/**
 * The nav host in the app theme, which MainActivity provides (home draws with it), opened on home as
 * profile_select opens it after a pick (the start itself is MainActivityTest's).
 */
@androidx.compose.runtime.Composable
internal fun ThemedNavigationHost(nav: NavHostController) {
    ThemeWrapper.Content(null, AppFont.INTER, false, false, null) { AppUiUtils.NavigationHost(nav, false, currentComposer, 0) }
    LaunchedEffect(nav) { nav.navigate("home") { popUpTo("splash") { inclusive = true } } }
}

/**
 * The screens take their view models from Hilt (hiltViewModel); this activity answers Hilt's lookup
 * with the app's own activity component, as MainActivity does, whose view-model component is the
 * app's ServiceScope over the app's graph. Others, such as the IPTV one (an AndroidViewModel), come
 * from the entry's default factory, as for the app's activity.
 */
class HiltHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any {
        val c = (application as TeltaVanApplication).generatedComponent() as ServiceContainer
        return ActivityComponent(c, ComponentHolder(c))
    }
}

@RunWith(RobolectricTestRunner::class)
class NavigationHostTest {
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HiltHostActivity>()

    @Test
    fun aRouteOfTheTableShowsItsScreen() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            ThemedNavigationHost(nav)
        }
        compose.runOnIdle {
            assertEquals("home", nav.currentDestination?.route)
            nav.navigate("iptv")
        }
        // IptvHome's own content, with no portal saved yet.
        compose.onNodeWithText("Add portal or playlist").assertExists()
    }
}
